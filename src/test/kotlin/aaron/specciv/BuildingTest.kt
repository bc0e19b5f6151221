/*
 * Tests block placement, tilling, sleeping and bone meal, each on a fresh server, and checks block
 * state, crack stages in world.breakingInfo, skill xp and protein along the way. A test first
 * calls use, which puts eight of an item in the main hand and interacts with the top face of a
 * block. It then advances the server with Host.ticks so the delayed work either completes or is
 * cancelled by the player's movement.
 */
package aaron.specciv

import aaron.specciv.skill.ModAttachments
import aaron.specciv.skill.SkillType
import net.minecraft.*
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test

class BuildingTest {
    /**
     * Refills the hand with 8 items on every call so repeated uses never run out, and returns the
     * interaction result for the caller to assert.
     */
    private fun use(p: class_3222, item: class_1792, pos: class_2338): class_1269 {
        p.method_5673(class_1304.field_6173, class_1799(item, 8))
        return p.interactBlock(class_1268.field_5808, class_3965(pos, class_2350.field_11036))
    }
    private fun protein(p: class_3222) = p.getAttachedOrCreate(ModAttachments.MACROS).protein
    private fun xp(p: class_3222, s: SkillType) = p.getAttachedOrCreate(ModAttachments.SKILL_DATA).experience[s]!!

    @Test
    fun placedStoneTakes200TicksWithCracksThenGrantsMasonry() {
        val server = Host.server()
        val world = server.method_30002()
        val p = Host.join(server)
        val pos = class_2338(2, 0, 0)
        assertEquals(class_1269.field_5812, use(p, class_1802.field_20391, pos))
        assertEquals(class_2246.field_10340, world.method_8320(pos).method_26204())
        // Placing charges protein at once: from the starting 10, one placement leaves 9.9925.
        assertEquals(10.0 - 0.0075, protein(p), 1e-9)
        Host.ticks(server, 100)
        // At 100 of the 200 ticks the crack stage is 5, halfway through the 0..9 range.
        assertEquals(5, world.breakingInfo[pos])
        Host.ticks(server, 99)
        assertEquals(0.0, xp(p, SkillType.MASONRY))
        val before = protein(p)
        // Tick 200 finishes the placement: the cracks are cleared, masonry xp is granted and about
        // 0.006 more protein is charged.
        Host.ticks(server, 1)
        assertNull(world.breakingInfo[pos])
        assertTrue(xp(p, SkillType.MASONRY) > 0)
        assertEquals(0.006, before - protein(p), 2e-4)
    }

    @Test
    fun walkingAwayOrRisingCancelsThePlacement() {
        val server = Host.server()
        val world = server.method_30002()
        val p = Host.join(server)
        val a = class_2338(2, 0, 0)
        val b = class_2338(-2, 0, 0)
        use(p, class_1802.field_20391, a)
        Host.ticks(server, 10)
        p.method_5814(1.4, 0.0, 0.0) // still within 1.5
        Host.ticks(server, 1)
        assertEquals(class_2246.field_10340, world.method_8320(a).method_26204())
        // At 2.0 on x the player is past the 1.5 limit, so the next tick removes the block, clears
        // its cracks and drops the item at the block's position.
        p.method_5814(2.0, 0.0, 0.0)
        Host.ticks(server, 1)
        assertTrue(world.method_8320(a).method_26215())
        assertNull(world.breakingInfo[a])
        val drops = world.entities().filterIsInstance<class_1542>()
        assertEquals(listOf(class_1802.field_20391), drops.map { it.method_6983().method_7909() })
        assertEquals(a, drops[0].method_24515())

        use(p, class_1802.field_20391, b)
        // Jumping cancels the second placement in the same way, and a cancelled placement grants
        // no masonry xp.
        p.method_6043()
        Host.ticks(server, 1)
        assertTrue(world.method_8320(b).method_26215())
        assertEquals(0.0, xp(p, SkillType.MASONRY))
    }

    @Test
    fun tillingTakes200TicksThenGrantsFarmingAndWalkingAwayRevertsToDirt() {
        val server = Host.server()
        val world = server.method_30002()
        val p = Host.join(server)
        val a = class_2338(1, 0, 0)
        val b = class_2338(0, 0, 1)
        // Both spots start as the block that tilling reverts to when it is abandoned.
        for (pos in listOf(a, b)) world.method_8652(pos, class_2246.field_10566.method_9564(), 3)
        use(p, class_1802.field_8609, a)
        // The tilled block appears at once, but the farming xp waits for tick 200.
        assertEquals(class_2246.field_10362, world.method_8320(a).method_26204())
        Host.ticks(server, 199)
        assertEquals(0.0, xp(p, SkillType.FARMING))
        Host.ticks(server, 1)
        assertTrue(xp(p, SkillType.FARMING) > 0)
        assertEquals(class_2246.field_10362, world.method_8320(a).method_26204())

        use(p, class_1802.field_8609, b)
        Host.ticks(server, 5)
        // Three blocks away on z is out of range, so b reverts to its earlier block with no cracks
        // left.
        p.method_5814(0.0, 0.0, 3.0)
        Host.ticks(server, 1)
        assertEquals(class_2246.field_10566, world.method_8320(b).method_26204())
        assertNull(world.breakingInfo[b])
    }

    @Test
    fun sleepersAddATickEachUpToFourAndNeverSkipTheNight() {
        // Each pair is a sleeper count and the expected time step per tick: 2 sleepers give 1+2 =
        // 3, and 6 are capped at 1+4 = 5, so 10 ticks from 14000 reach 14030 and 14050 instead of
        // jumping to morning.
        for ((sleepers, step) in listOf(2 to 3L, 6 to 5L)) {
            val server = Host.server()
            val world = server.method_30002()
            repeat(sleepers) { Host.join(server).sleeping = true }
            world.method_29199(14000)
            Host.ticks(server, 10)
            assertEquals(14000 + 10 * step, world.method_8532())
        }
    }

    @Test
    fun boneMealOnABlockIsRefused() {
        val server = Host.server()
        val world = server.method_30002()
        val p = Host.join(server)
        val pos = class_2338(1, 0, 0)
        world.method_8652(pos, class_2246.field_10566.method_9564(), 3)
        // The refusal result is returned and the block state is left exactly as it was set.
        assertEquals(class_1269.field_5814, use(p, class_1802.field_8324, pos))
        assertEquals(class_2246.field_10566.method_9564(), world.method_8320(pos))
    }
}
