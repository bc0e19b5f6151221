/*
 * Compares how often random ticks make a plant grow in different biomes. Each count uses one
 * position and a random seeded with 42, and resets the block before every tick. Two runs with the
 * same block and the same growth chance therefore give identical counts, which the river test
 * relies on.
 */
package aaron.specciv

import net.minecraft.class_1972
import net.minecraft.class_2246
import net.minecraft.class_2248
import net.minecraft.class_2338
import net.minecraft.class_5819
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class GrowthTest {
    /** Random ticks [n] times a fresh [block] in [biome] (river 6 blocks east if asked); counts the ticks that grew it. */
    private fun grown(block: class_2248, biome: String, n: Int = 600, river: Boolean = false): Int {
        val world = Host.server().method_30002()
        val pos = class_2338(2, 64, 2)
        world.setBiome(pos, class_1972.of(biome))
        if (river) world.setBiome(class_2338(8, 64, 2), class_1972.field_9438)
        val random = class_5819.method_43049(42)
        // Because the block is reset each round, the count is how many of n single ticks raised
        // the age above 0.
        return (1..n).count {
            world.method_8652(pos, block.method_9564(), 2)
            world.method_8320(pos).method_26199(world, pos, random)
            world.method_8320(pos).age() > 0
        }
    }

    @Test
    fun plantsGrowFasterInPreferredBiomeThanInUnlisted() {
        // Stored speed (crop), nextInt roll (sapling), nextDouble roll (growing plant head).
        for ((block, preferred) in listOf(class_2246.field_10293 to "river", class_2246.field_10394 to "plains", class_2246.field_9993 to "ocean")) {
            val good = grown(block, preferred)
            val bad = grown(block, "mushroom_fields")
            // The margin of 4*bad + 5 keeps a low bad count from passing the check by chance.
            assertTrue(good > 4 * bad + 5, "$block: $good vs $bad")
        }
    }

    @Test
    fun riverWithinTenBlocksCountsAsPreferredForWheat() {
        val wheat = class_2246.field_10293
        val nearRiver = grown(wheat, "mushroom_fields", river = true)
        // Exact equality holds because the fixed seed replays the same rolls whenever the
        // multiplier matches.
        assertEquals(grown(wheat, "river"), nearRiver)
        assertTrue(nearRiver > 4 * grown(wheat, "mushroom_fields") + 5)
    }

    @Test
    fun cactusInUnlistedBiomeTicksAboutOnceInTwenty() {
        val ticks = grown(class_2246.field_10029, "mushroom_fields", 2000)
        // One in twenty of 2000 is about 100, and the 70..130 window allows for random spread.
        assertTrue(ticks in 70..130, "$ticks of 2000")
    }
}
