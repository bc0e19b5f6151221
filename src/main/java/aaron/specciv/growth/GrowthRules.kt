package aaron.specciv.growth

import com.google.gson.JsonParser

import net.minecraft.class_1937
import net.minecraft.class_1959
import net.minecraft.class_1972
import net.minecraft.class_2338
import net.minecraft.class_2680
import net.minecraft.class_3218
import net.minecraft.class_6880
import net.minecraft.class_7923

/**
 * Loads a plant → preferred/okay/not_good biome table from
 * data/specciv/growth/plants.json and resolves a per-position growth
 * multiplier for any plant block.
 *
 * Multiplier semantics:
 *   1.0  = preferred biome, or plant not in the table
 *   0.4  = okay
 *   0.13 = not_good
 *   0.05 = biome not listed for the plant
 */
object GrowthRules {

    /**
     * Names in each set are compared to biome ids as exact strings.
     */
    private data class PlantRules(
        val preferred: Set<String>,
        val okay: Set<String>,
        val notGood: Set<String>
    )

    /**
     * Loaded once on first use. A missing resource gives an empty map, so every plant gets 1.0.
     */
    private val rules: Map<String, PlantRules> by lazy { loadRules() }

    /**
     * Lowest growth speed a crop's tick is given: its bound, 25 / speed + 1, is then 1,250,000,001
     * and still fits an int, so a zero or negative multiplier all but stops growth.
     */
    const val MIN_GROWTH_SPEED = 2.0E-8f

    private fun loadRules(): Map<String, PlantRules> {
        val stream = javaClass.classLoader
            .getResourceAsStream("data/specciv/growth/plants.json") ?: return emptyMap()
        val reader = stream.bufferedReader()
        val json = reader.use { JsonParser.parseReader(it) }.asJsonObject
        return json.entrySet().associate { (plantId, node) ->
            val obj = node.asJsonObject
            // A missing list becomes an empty set rather than an error.
            val preferred = obj.getAsJsonArray("preferred")?.map { it.asString }?.toSet().orEmpty()
            val okay = obj.getAsJsonArray("okay")?.map { it.asString }?.toSet().orEmpty()
            val notGood = obj.getAsJsonArray("not_good")?.map { it.asString }?.toSet().orEmpty()
            plantId to PlantRules(preferred, okay, notGood)
        }
    }

    fun growthMultiplier(plantId: String, biomeId: String): Float {
        val r = rules[plantId] ?: return 1.0f
        // Checked best-first, so a biome listed twice takes the higher multiplier.
        return when {
            biomeId in r.preferred -> 1.0f
            biomeId in r.okay -> 0.4f
            biomeId in r.notGood -> 0.13f
            else -> 0.05f
        }
    }

    /**
     * Resolve a growth tick multiplier for [state] grown at [pos] in [level],
     * using the biome from [effectiveBiome]. Falls back to "minecraft:plains"
     * if that biome has no registry key.
     *
     * Returns 1.0 if the block isn't a known plant.
     */
    fun growthMultiplierFor(state: class_2680, level: class_3218, pos: class_2338): Float {
        val plantId = class_7923.field_41175.method_10221(state.method_26204()).toString()
        val biomeId = effectiveBiome(level, pos).method_40230()
            .map { it.method_29177().toString() }
            .orElse("minecraft:plains")
        return growthMultiplier(plantId, biomeId)
    }

    /**
     * Biome at [pos], unless a sample within 10 blocks (every 4 blocks) is
     * [class_1972.field_9438], in which case that biome is returned.
     */
    fun effectiveBiome(level: class_1937, pos: class_2338): class_6880<class_1959> {
        val here = level.method_23753(pos)
        if (here.method_40225(class_1972.field_9438)) return here

        val mutable = class_2338.class_2339()
        // Offsets are -10, -6, -2, 2, 6 and 10 on each axis, all at pos's height. Samples never
        // include an offset of 0.
        for (dx in -10..10 step 4) {
            for (dz in -10..10 step 4) {
                // Keeps samples within a 10-block radius. For example, (10, 2) gives 104 and is
                // skipped, while (6, 6) gives 72 and is kept.
                if (dx * dx + dz * dz > 100) continue
                val sample = level.method_23753(
                    mutable.method_10103(pos.method_10263() + dx, pos.method_10264(), pos.method_10260() + dz)
                )
                // Returns the first match in scan order.
                if (sample.method_40225(class_1972.field_9438)) return sample
            }
        }
        return here
    }
}
