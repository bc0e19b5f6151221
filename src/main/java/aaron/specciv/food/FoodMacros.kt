package aaron.specciv.food

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import net.minecraft.class_1792
import net.minecraft.class_2960
import net.minecraft.class_7923

/**
 * Diet macros, loaded from `data/specciv/food/macros.json`: each listed food's split into carbs,
 * fat, and protein, plus a default split for unlisted foods.
 */
object FoodMacros {
    data class Split(
        val carbs: Double,
        val fat: Double,
        val protein: Double,
    )

    private class Config(val default: Split, val splits: Map<class_1792, Split>)

    /**
     * Loaded once, on the first splitFor call.
     */
    private val config: Config by lazy { load() }

    /** The macro split for [item], or the default mix for an unlisted food. */
    fun splitFor(item: class_1792): Split = config.splits[item] ?: config.default

    /**
     * Missing keys read as 0.0. Values are not normalised, so a split need not sum to 1.
     */
    private fun split(obj: JsonObject) = Split(
        obj.get("carbs")?.asDouble ?: 0.0,
        obj.get("fat")?.asDouble ?: 0.0,
        obj.get("protein")?.asDouble ?: 0.0,
    )

    private fun load(): Config {
        // Used when the file is missing or has no "default" object.
        val fallback = Split(0.6, 0.2, 0.2)
        val stream = FoodMacros::class.java.classLoader
            .getResourceAsStream("data/specciv/food/macros.json")
            ?: return Config(fallback, emptyMap())
        val root = stream.bufferedReader().use { JsonParser.parseReader(it) }.asJsonObject
        val splits = HashMap<class_1792, Split>()
        // Unparseable or unregistered ids are skipped. If two ids name the same item, the later
        // entry wins.
        root.getAsJsonObject("foods")?.entrySet()?.forEach { (itemId, value) ->
            val id = class_2960.method_12829(itemId) ?: return@forEach
            val item = class_7923.field_41178.method_17966(id).orElse(null) ?: return@forEach
            splits[item] = split(value.asJsonObject)
        }
        val default = root.getAsJsonObject("default")?.let(::split) ?: fallback
        return Config(default, splits)
    }
}
