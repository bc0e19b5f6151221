/*
 * Tests monster changes and horse breeding: difficulty scaling of hostile mobs, a block-breaking
 * goal on zombies, how long an unseen target is kept, sight rules, and the foal attribute formula.
 * zombieAndPlayer places a zombie at the origin and a player five blocks east at y 64, so sight
 * and break checks run along the x axis at head height y 65. Tests that change a game rule or
 * difficulty and must not affect the shared world start their own server.
 */
package aaron.specciv

import aaron.specciv.goals.BreakBlockGoal
import net.minecraft.*
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

/** Job 10 (stronger monsters, block-breaking zombies, sight) and job 13 (horse breeding) in the stand-in host. */
class MonstersTest {
    private val server = Host.server()
    private val world = server.method_30002()
    private val hard = class_1267.field_5807

    /** A zombie at the origin on [d], added to the world, and a player 5 blocks east (its target). */
    private fun zombieAndPlayer(w: class_3218 = world, d: class_1267 = hard): Pair<class_1642, class_3222> {
        // Difficulty is set before the zombie is added, since the scaling is applied when it
        // enters the world.
        w.setDifficulty(d)
        val p = Host.join(w.method_8503()).apply { method_5814(5.0, 64.0, 0.0) }
        return class_1642(w).apply { method_5814(0.0, 64.0, 0.0); w.method_8649(this) } to p
    }

    @Test
    fun hostileMobsAreScaledOnceByDifficultyAndZombiesGetOneBreakGoal() {
        val z = zombieAndPlayer().first
        // Adding the same zombie a second time must not scale it again: health stays 40 and the
        // goal list holds one break goal, at priority 2.
        world.method_8649(z)
        assertEquals(40.0, z.method_45325(class_5134.field_23716), 1e-9)
        assertEquals(9.6, z.method_45325(class_5134.field_23721), 1e-9)
        assertEquals(40f, z.method_6032())
        assertEquals(listOf(2), z.field_6201.method_35115().filter { it.method_19058() is BreakBlockGoal }.map { it.method_19057() })
    }

    @Test
    fun zombieKeepsAnUnseenTarget3000Ticks() {
        // This is the rule ticksToBreakDirt sets from griefing; with it off, the zombie cannot
        // break through the stone, so it can only keep tracking the player.
        world.method_8450().set(class_1928.field_19388, false)
        val (z, p) = zombieAndPlayer()
        server.tick()
        assertSame(p, z.method_5968())
        // Stone at head height blocks sight; the target is kept for 3000 unseen ticks and lost on
        // the next one.
        world.method_8652(class_2338(2, 65, 0), class_2246.field_10340.method_9564(), 3)
        Host.ticks(server, 3000)
        assertSame(p, z.method_5968())
        server.tick()
        assertNull(z.method_5968())
    }

    /** Ticks until the dirt at head height between a stuck zombie and its target is gone (5 start checks come first). */
    private fun ticksToBreakDirt(d: class_1267, griefing: Boolean = true): Int {
        val server = Host.server()
        val w = server.method_30002()
        w.method_8450().set(class_1928.field_19388, griefing)
        val (z, p) = zombieAndPlayer(w, d)
        z.method_5980(p)
        val pos = class_2338(1, 65, 0)
        w.method_8652(pos, class_2246.field_10566.method_9564(), 3)
        // Collects every crack stage seen, so a finished break must have gone through all ten
        // stages 0..9.
        val stages = sortedSetOf<Int>()
        var n = 0
        // 600 ticks is the give-up cap, and a return of 600 means the dirt never broke.
        while (!w.method_8320(pos).method_26215() && n < 600) {
            server.tick()
            n++
            w.breakingInfo[pos]?.let { stages += it }
        }
        if (n < 600) assertEquals((0..9).toSet(), stages)
        assertTrue(w.breakingInfo.isEmpty() || n == 600)
        return n
    }

    @Test
    fun stuckZombieBreaksTheBlockTowardItsTargetByHardnessAndDifficulty() {
        // 5 start checks plus 200 ticks on hard and 500 on field_5802; with griefing off, or on
        // field_5801, nothing breaks.
        assertEquals(5 + 200, ticksToBreakDirt(hard))
        assertEquals(5 + 500, ticksToBreakDirt(class_1267.field_5802))
        assertEquals(600, ticksToBreakDirt(hard, griefing = false))
        assertEquals(600, ticksToBreakDirt(class_1267.field_5801))
    }

    @Test
    fun mobsSeeThroughGlassButNotStoneNorFarNorIntoAnotherWorld() {
        val (z, p) = zombieAndPlayer()
        val pos = class_2338(2, 65, 0)
        world.method_8652(pos, class_2246.field_10033.method_9564(), 3)
        // Glass at head height leaves the line of sight open, while stone closes it.
        assertTrue(z.method_6057(p))
        world.method_8652(pos, class_2246.field_10340.method_9564(), 3)
        assertFalse(z.method_6057(p))
        world.method_8650(pos, false)
        // Sight range ends between 127 and 129 blocks.
        p.method_5814(129.0, 64.0, 0.0)
        assertFalse(z.method_6057(p))
        p.method_5814(127.0, 64.0, 0.0)
        assertTrue(z.method_6057(p))
        // A player moved into another world is not seen, even at a distance that is visible in the
        // same world.
        p.setWorld(class_3218(server, class_5321.method_29179(class_7924.field_41223, class_2960("minecraft", "the_nether"))))
        assertFalse(z.method_6057(p))
    }

    /** A horse whose every roll is 0.5, able to set one attribute of a foal as breeding does. */
    private class Horse(w: class_1937, speed: Double) : class_1496(w) {
        init { method_5996(class_5134.field_23719).method_6192(speed) }
        /**
         * Fixed rolls make breeding deterministic: every integer roll is 0 and every float or
         * double roll is 0.5.
         */
        override fun method_6051() = object : class_5819 {
            override fun method_43048(bound: Int) = 0
            override fun method_43057() = 0.5f
            override fun method_43058() = 0.5
        }
        /**
         * Builds a throwaway foal, lets method_49124 set its speed from this horse, other and the
         * [min, max] range, and returns the resulting base value.
         */
        fun foalSpeed(other: class_1496, min: Double, max: Double) =
            class_1496(method_37908()).also { method_49124(other, it, class_5134.field_23719, min, max) }.method_5996(class_5134.field_23719).method_6201()
    }

    @Test
    fun foalAttributesFollowTheModsFormula() {
        val a = Horse(world, 0.4)
        val b = Horse(world, 0.6)
        // Parents at 0.4 and 0.6 on the range 0..1 give 0.555 under the fixed rolls, and a range
        // with min equal to max is rejected.
        assertEquals(0.555, a.foalSpeed(b, 0.0, 1.0), 1e-9)
        assertThrows<IllegalArgumentException> { a.foalSpeed(b, 1.0, 1.0) }
        // Breeding sets each attribute the same way: health 20 and 20 on 15-30, jump 0.7 and 0.7 on 0.4-1.
        val foal = a.breed(b)
        // Health ends 0.525 above both parents and jump ends 0.021 above, each 3.5% of its range
        // (15 and 0.6).
        assertEquals(20.525, foal.method_5996(class_5134.field_23716).method_6201(), 1e-9)
        assertEquals(0.721, foal.method_5996(class_5134.field_23728).method_6201(), 1e-9)
    }
}
