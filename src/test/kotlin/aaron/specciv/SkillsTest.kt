/*
 * Tests each way of earning skill xp and each skill's effect through real player actions and
 * server ticks, on one server per test instance. player joins with every skill at 0 plus the given
 * xp, at places a block at y 64 on x, and earned runs one action on a new player and returns the
 * xp it gained in one skill. Assertions pair each xp grant with the scaled effect it drives, such
 * as damage, break speed, arrow speed, movement speed or horse attributes.
 */
package aaron.specciv

import aaron.specciv.food.MacroData
import aaron.specciv.skill.ModAttachments.MACROS
import aaron.specciv.skill.ModAttachments.SKILL_DATA
import aaron.specciv.skill.PlayerSkillData
import aaron.specciv.skill.SkillDataSync
import aaron.specciv.skill.SkillType
import aaron.specciv.skill.SkillType.*
import net.minecraft.*
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test

/** Jobs 3 and 4: each way of earning skill xp, and each skill's effect, reached through the stand-in host. */
class SkillsTest {
    private val server = Host.server()
    private val world = server.method_30002()
    private val speed = class_5134.field_23719
    private val jump = class_5134.field_23728

    private fun player(vararg xp: Pair<SkillType, Double>) = Host.join(server).also {
        // Every skill is written explicitly as 0, so xp() can use !! for any skill.
        it.setAttached(SKILL_DATA, PlayerSkillData(SkillType.entries.associateWith { 0.0 } + xp))
    }
    private fun xp(p: class_3222, s: SkillType) = p.getAttachedOrCreate(SKILL_DATA).experience[s]!!
    private fun hold(p: class_3222, item: class_1792) = p.method_5673(class_1304.field_6173, class_1799(item))
    private fun item(id: String) = class_7923.field_41178.method_17966(class_2960("minecraft", id)).get()
    private fun at(x: Int, b: class_2248) = class_2338(x, 64, 0).also { world.method_8652(it, b.method_9564(), 3) }
    /** The xp of [s] a fresh player with none earns by [act]. */
    private fun earned(s: SkillType, act: (class_3222) -> Unit) = player().let { act(it); xp(it, s) }

    @Test
    fun swordHitIsScaledByMeleeXpAndHalvedWithoutProtein() {
        val p = player()
        hold(p, class_1802.field_8371)
        p.method_5996(class_5134.field_23721).method_6192(10.0)
        val cow = class_1430(world)
        p.attack(cow)
        // At 0 melee xp a 10-damage hit deals 10*50/250 = 2; the grant raises melee to 1, so the
        // next hit scales by 51/250 and is halved without protein, giving 1.02.
        assertEquals(18f, cow.method_6032(), 1e-5f)
        assertEquals(1.0, xp(p, MELEE), 1e-9)
        p.setAttached(MACROS, MacroData(protein = 0.0))
        p.attack(cow)
        assertEquals(10 * 51 / 250.0 / 2, 18.0 - cow.method_6032(), 1e-5)
        // A hit while holding the other item also grants 1 melee xp, but an empty hand grants
        // none.
        assertEquals(1.0, earned(MELEE) { hold(it, class_1802.field_8475); it.attack(class_1430(world)) }, 1e-9)
        assertEquals(0.0, earned(MELEE) { it.attack(class_1430(world)) })
    }

    @Test
    fun tamedWolfHitIsScaledByItsOwnersHusbandry() {
        val owner = player(HUSBANDRY to 150.0)
        val cow = class_1430(world)
        cow.method_5643(class_1282(class_8111.field_42319, class_1493(world).apply { tame(owner) }), 4f)
        // The wolf's 4-damage hit lands as 6 with its owner at 150 husbandry, and the 0.4 xp goes
        // to the owner.
        assertEquals(14f, cow.method_6032(), 1e-5f)
        assertEquals(150.4, xp(owner, HUSBANDRY), 1e-9)
    }

    @Test
    fun arrowIsSlowedByRangedXpOnceAndGrants() {
        val p = player()
        val arrow = class_1667(world, p).apply { method_18799(class_243(1.0, 1.0, 1.0)) }
        world.method_8649(arrow)
        // Spawning the same arrow twice slows it only once: y speed 1.0 becomes 0.2 and 1 ranged
        // xp is granted.
        world.method_8649(arrow)
        assertEquals(0.2, arrow.method_18798().field_1351, 1e-9)
        assertEquals(1.0, xp(p, RANGED), 1e-9)
    }

    @Test
    fun miningAndChoppingGrantAndSetTheBreakSpeed() {
        val m = player()
        hold(m, class_1802.field_8403)
        m.breakBlock(at(0, class_2246.field_10340))
        // Breaking with the held tool grants 0.8 mining and sets break speed to 0.2; carpentry at
        // 100.6 sets it to 0.6.
        assertEquals(0.8, xp(m, MINING), 1e-9)
        assertEquals(0.2f, m.getBlockBreakingSpeed(), 1e-6f)
        val c = player(CARPENTRY to 100.0)
        hold(c, class_1802.field_8475)
        c.breakBlock(at(1, class_2246.field_10431))
        assertEquals(100.6, xp(c, CARPENTRY), 1e-9)
        assertEquals(0.6f, c.getBlockBreakingSpeed(), 1e-6f)
        // The third block grants no mining xp with the same tool.
        assertEquals(0.0, earned(MINING) { hold(it, class_1802.field_8403); it.breakBlock(at(2, class_2246.field_10566)) })
    }

    @Test
    fun armourGrantsAndItsNegationIsScaledByArmourXp() {
        val p = player()
        for (id in listOf("iron_helmet", "iron_chestplate", "iron_leggings", "iron_boots"))
            (item(id) as class_1738).let { p.method_5673(it.slot, class_1799(it)) }
        val hit = class_1282(class_8111.field_42347, null)
        val armourMath = class_1309::class.java.getDeclaredMethod("method_6132", class_1282::class.java, Float::class.java)
        // Reflection reaches the non-public method_6132, which turns the 10-point hit into 7 from
        // armour alone, before any skill scaling.
        assertEquals(7f, armourMath.apply { isAccessible = true }.invoke(p, hit, 10f))
        p.method_5643(hit, 10f)
        val x = xp(p, ARMOR)
        assertEquals(2.0, x, 0.02)
        // Damage taken is 10 - 6*(150+x)/300, and with x near 2 that is about 10 - 3.04 = 6.96.
        assertEquals(10 - 6 * (150 + x) / 300, 20.0 - p.method_6032(), 1e-5)
        // Blocking while hit grants exactly 1 armour xp, even for a 1-point hit.
        assertEquals(1.0, earned(ARMOR) { it.blocking = true; it.method_5643(hit, 1f) }, 1e-9)
    }

    @Test
    fun plantingShearingMilkingAndFeedingGrant() {
        fun plant(item: class_1792, soil: class_2248) = earned(FARMING) {
            hold(it, item)
            it.interactBlock(class_1268.field_5808, class_3965(at(0, soil), class_2350.field_11036))
        }
        assertEquals(0.5, plant(class_1802.field_8317, class_2246.field_10362))
        assertEquals(0.5, plant(item("oak_sapling"), class_2246.field_10566))
        // Planting on the matching soil grants 0.5, and on a non-soil block it grants 0.
        assertEquals(0.0, plant(class_1802.field_8317, class_2246.field_10340))
        fun use(s: SkillType, item: class_1792, e: class_1297) = earned(s) { hold(it, item); it.interactEntity(e, class_1268.field_5808) }
        assertEquals(1.0, use(FARMING, class_1802.field_8868, class_1472(world)))
        // An entity already marked as sheared grants nothing.
        assertEquals(0.0, use(FARMING, class_1802.field_8868, class_1472(world).apply { sheared = true }))
        assertEquals(0.5, use(FARMING, class_1802.field_8550, class_1430(world)))
        assertEquals(2.0, use(HUSBANDRY, class_1802.field_8606, class_1493(world)))
        assertEquals(1.0, use(FARMING, class_1802.field_8861, class_1430(world)))
        assertEquals(1.0, use(HUSBANDRY, class_1802.field_8279, class_1496(world)))
    }

    @Test
    fun ridingSprintingAndCarryingAMapWhileMovingGrantOverTicks() {
        val horse = player().apply { method_5804(class_1496(world)) }
        val riders = listOf(class_1690(world), class_1695(world)).map { v -> player().apply { method_5804(v) } }
        val sprinter = player().apply { method_5728(true) }
        val mapper = player().apply { method_5673(class_1304.field_6171, class_1799(class_1802.field_8204)) }
        val idle = player()
        // Only the mapper is moved, one block per tick for 300 ticks; riding and sprinting grant
        // without any explicit movement, and the idle player gains nothing.
        repeat(300) { mapper.method_5814(it.toDouble(), 64.0, 0.0); server.tick() }
        assertTrue(xp(horse, HUSBANDRY) > 0)
        for (p in riders + sprinter + mapper) assertTrue(xp(p, NAVIGATION) > 0)
        assertEquals(0.0, xp(idle, NAVIGATION))
    }

    @Test
    fun takingACraftedItemFromTheResultSlotGrants() {
        fun craft(s: SkillType, stack: class_1799) = earned(s) {
            // The stack is put straight into the result slot and picked up by clicking slot 0; 4
            // items of the second kind grant 0.4, which is 0.1 for each item.
            it.field_7498.result.method_5447(0, stack)
            it.field_7498.method_7593(0, 0, class_1713.field_7790, it)
        }
        assertEquals(1.0, craft(MELEE, class_1799(class_1802.field_8371)))
        assertEquals(0.4, craft(CARPENTRY, class_1799(class_1802.field_8118, 4)), 1e-9)
    }

    @Test
    fun theTotalLevelLimitFollowsTheDifficulty() {
        fun meleeAfter(d: class_1267): Double {
            world.setDifficulty(d)
            val p = player(MINING to 299.0, MELEE to 150.0, ARMOR to 300.0, RANGED to 300.0)
            // SkillDataSync.grant takes the limit from the world difficulty: on field_5805 melee
            // keeps 150, and on hard it loses 1/3.99, matching SkillManagerTest with 7 as the last
            // argument.
            SkillDataSync.grant(p, MINING, 8.0)
            return xp(p, MELEE)
        }
        assertEquals(150.0, meleeAfter(class_1267.field_5805))
        assertEquals(150.0 - 1 / 3.99, meleeAfter(class_1267.field_5807), 1e-9)
    }

    @Test
    fun sprintBonusNeedsSprintingAndCarbs() {
        val p = player(NAVIGATION to 300.0)
        p.method_5728(true)
        server.tick()
        // At 300 navigation, sprinting raises speed from 0.1 to 0.15; it falls back to 0.1 when
        // sprinting stops, and with no carbs it drops below base.
        assertEquals(0.15, p.method_45325(speed), 1e-4)
        p.method_5728(false)
        server.tick()
        assertEquals(0.1, p.method_45325(speed), 1e-9)
        p.setAttached(MACROS, MacroData(carbs = 0.0))
        p.method_5728(true)
        server.tick()
        assertEquals(0.1 * 10 / 13, p.method_45325(speed), 1e-9)
    }

    @Test
    fun horseSpeedAndJumpComeFromTheRiderAndGoOnDismountAndLeaving() {
        val p = player()
        val horse = class_1496(world)
        p.method_5804(horse)
        server.tick()
        // Riding scales the horse's speed by 1.2 and its jump by 1.5 at 0 xp; both return to base
        // 0.225 and 0.7 on dismount, and also when the rider leaves the server while still
        // mounted.
        assertEquals(0.225 * 1.2, horse.method_45325(speed), 1e-9)
        assertEquals(0.7 * 1.5, horse.method_45325(jump), 1e-9)
        p.method_5848()
        server.tick()
        assertEquals(0.225, horse.method_45325(speed), 1e-9)
        assertEquals(0.7, horse.method_45325(jump), 1e-9)
        p.method_5804(horse)
        server.tick()
        server.method_3760().leave(p)
        assertEquals(0.225, horse.method_45325(speed), 1e-9)
        assertEquals(0.7, horse.method_45325(jump), 1e-9)
    }
}
