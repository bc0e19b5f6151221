/*
 * Reads a JSON resource into a Config of per-item day counts, a never-spoils set and per-block
 * factors, and answers both queries from it. halfLifeTicks checks the expired state first, then
 * the never set, then an explicit day count, and only then the default, turning days into ticks at
 * TICKS_PER_DAY. coldFactor falls back to 1.0.
 */
package aaron.specciv.food

import com.google.gson.JsonParser

import net.minecraft.class_1792
import net.minecraft.class_1799
import net.minecraft.class_2248
import net.minecraft.class_2680
import net.minecraft.class_2960
import net.minecraft.class_7923
import net.minecraft.class_9334

/**
 * Spoilage half-lives per item and factors for cold blocks, read from
 * data/specciv/food/shelf_life.json.
 */
object ShelfLife {
    const val TICKS_PER_DAY = 24000.0

    private class Config(
        val defaultDays: Double,
        val days: Map<class_1792, Double>,
        val never: Set<class_1792>,
        val cold: Map<class_2248, Double>
    )

    /**
     * load runs on the first query, and later queries reuse its result.
     */
    private val config: Config by lazy { load() }

    /** Explicit JSON entry, else the default for items with a food component; null if the stack does not spoil. */
    fun halfLifeTicks(stack: class_1799): Double? {
        if (ExpiredFood.isExpired(stack)) return null // already expired
        val item = stack.method_7909()
        if (item in config.never) return null
        // An explicit entry wins even for an item without the checked component; 2.5 days gives
        // 2.5 * 24000 = 60000 ticks.
        config.days[item]?.let { return it * TICKS_PER_DAY }
        // The default applies only when positive, and a missing default_half_life_days key reads
        // as 0.0, which switches it off.
        if (config.defaultDays > 0 && item.method_7854().method_57826(class_9334.field_50075)) {
            return config.defaultDays * TICKS_PER_DAY
        }
        return null
    }

    /** Factor configured for the block [below]; 1.0 when none is set. */
    fun coldFactor(below: class_2680): Double = config.cold[below.method_26204()] ?: 1.0

    private fun id(text: String): class_2960? = class_2960.method_12829(text)

    private fun load(): Config {
        val resource = javaClass.classLoader.getResourceAsStream("data/specciv/food/shelf_life.json")
            ?: return Config(0.0, emptyMap(), emptySet(), emptyMap())
        val root = resource.bufferedReader().use { JsonParser.parseReader(it).asJsonObject }

        // Names that do not parse as identifiers, or that the lookup cannot resolve, are dropped
        // instead of failing the load.
        val days = root.getAsJsonObject("half_life_days")?.entrySet()?.mapNotNull { (name, e) ->
            id(name)?.let { class_7923.field_41178.method_17966(it).orElse(null) }?.let { it to e.asDouble }
        }?.toMap() ?: emptyMap()
        val never = root.getAsJsonArray("never_spoils")?.mapNotNull { element ->
            id(element.asString)?.let { class_7923.field_41178.method_17966(it).orElse(null) }
        }?.toSet() ?: emptySet()
        val cold = root.getAsJsonObject("cold_blocks")?.entrySet()?.mapNotNull { (name, e) ->
            id(name)?.let { class_7923.field_41175.method_17966(it).orElse(null) }?.let { it to e.asDouble }
        }?.toMap() ?: emptyMap()
        return Config(root["default_half_life_days"]?.asDouble ?: 0.0, days, never, cold)
    }
}
