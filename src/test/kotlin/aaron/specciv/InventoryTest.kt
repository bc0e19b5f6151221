/*
 * Checks the inventory layout that InventoryLock keeps: slots 9..17 hold one skill icon per
 * SkillType in entry order, slots 18..35 start locked, and skill levels open bottom-row slots to
 * that skill's items. Tests set xp through the SKILL_DATA attachment and then either call
 * InventoryLock.enforce directly or let server ticks apply it, before checking slots, menu clicks,
 * pickups and death drops.
 */
package aaron.specciv

import aaron.specciv.inventory.InventoryLock
import aaron.specciv.item.Icons
import aaron.specciv.skill.ModAttachments
import aaron.specciv.skill.PlayerSkillData
import aaron.specciv.skill.SkillType
import net.minecraft.*
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test

class InventoryTest {
    /**
     * Each call starts its own server, and enforce lays out the icons and barriers at once instead
     * of waiting for a tick.
     */
    private fun player(vararg xp: Pair<SkillType, Double>): class_3222 {
        val p = Host.join(Host.server())
        p.setAttached(ModAttachments.SKILL_DATA, PlayerSkillData(xp.toMap()))
        InventoryLock.enforce(p)
        return p
    }
    /**
     * Reads the single lore line an icon carries, which shows the level.
     */
    private fun lore(s: class_1799) = s.method_57824(class_9334.field_49632)!!.lines.single().getString()
    private val stone get() = class_1799(class_1802.field_20391)
    private val seeds get() = class_1799(class_1802.field_8317)

    @Test
    fun tickLaysOutIconsAndBarriersAndClearsStrays() {
        val server = Host.server()
        val p = Host.join(server)
        val inv = p.method_31548()
        // A stray barrier in slot 5 and a skill icon on the cursor must both be cleared by the
        // ticks.
        inv.method_5447(5, Icons.lockedSlot())
        p.field_7512.method_34254(Icons.skillIcon(SkillType.MINING))
        Host.ticks(server, 200)
        for (i in 9..17) {
            assertEquals(SkillType.entries[i - 9], SkillType.forIcon(inv.method_5438(i)))
            // Zero xp shows as 0.00, and 150 xp shows as 1.50 further down, so the level shown is
            // xp / 100 to two places.
            assertEquals("Level - 0.00", lore(inv.method_5438(i)))
        }
        for (i in 18..35) assertEquals(Icons.LOCKED_SLOT, Icons.idOf(inv.method_5438(i)))
        assertTrue(inv.method_5438(5).method_7960())
        assertTrue(p.field_7512.method_34255().method_7960())
    }

    @Test
    fun menuClicksAreGatedBySkill() {
        val p = player()
        val inv = p.method_31548()
        val menu = p.field_7512
        inv.method_5447(0, stone)
        // At level 0 both clicks are refused, one on locked slot 30 and one on the icon in slot
        // 12, so the stone stays in slot 0 and the cursor stays empty.
        menu.method_7593(30, 0, class_1713.field_7791, p)
        menu.method_7593(12, 0, class_1713.field_7790, p)
        assertEquals(class_1802.field_20391, inv.method_5438(0).method_7909())
        assertEquals(Icons.LOCKED_SLOT, Icons.idOf(inv.method_5438(30)))
        assertEquals(SkillType.MINING, SkillType.forIcon(inv.method_5438(12)))
        assertTrue(menu.method_34255().method_7960())

        // 300 mining xp opens slot 30 to mining items, and the same click now moves the stone out
        // of slot 0 into it.
        p.setAttached(ModAttachments.SKILL_DATA, PlayerSkillData(mapOf(SkillType.MINING to 300.0)))
        InventoryLock.enforce(p)
        menu.method_7593(30, 0, class_1713.field_7791, p)
        assertEquals(class_1802.field_20391, inv.method_5438(30).method_7909())
        assertTrue(inv.method_5438(0).method_7960())
    }

    @Test
    fun levelOneOpensTheBottomRowToItsSkillsItemsOnly() {
        val server = Host.server()
        val p = Host.join(server)
        p.setAttached(ModAttachments.SKILL_DATA, PlayerSkillData(mapOf(SkillType.FARMING to 150.0)))
        val inv = p.method_31548()
        // Stone placed in a farming-only slot is moved out by enforce and lands in slot 1.
        inv.method_5447(31, stone)
        InventoryLock.enforce(p)
        assertTrue(inv.method_5438(31).method_7960())
        assertEquals(class_1802.field_20391, inv.method_5438(1).method_7909())
        assertEquals("Level - 1.50", lore(inv.method_5438(13)))
        val slots = p.field_7512.field_7761
        // Slot 31 accepts farming items only, slot 22 accepts nothing, and both the icon slot and
        // the locked slot refuse to let the player take from them.
        assertTrue(slots[31].method_7680(seeds))
        assertFalse(slots[31].method_7680(stone))
        assertFalse(slots[22].method_7680(seeds))
        assertFalse(slots[13].method_7674(p))
        assertFalse(slots[22].method_7674(p))
    }

    @Test
    fun pickupsSkipSlotsTheSkillsRefuse() {
        val p = player(SkillType.FARMING to 150.0)
        val inv = p.method_31548()
        for (i in 0..8) inv.method_5447(i, class_1799(class_1802.field_8606, 64))
        val s = stone
        // With the hotbar full and every other slot refusing stone, insertion fails and the stack
        // keeps its 1 item; the second call drops it as an item entity instead of using slot 31.
        assertFalse(inv.method_7394(s))
        assertEquals(1, s.method_7947())
        inv.method_7398(stone)
        assertTrue(inv.method_5438(31).method_7960())
        assertEquals(1, p.method_37908().entities().filterIsInstance<class_1542>().size)
        assertTrue(inv.method_7394(seeds))
        assertEquals(class_1802.field_8317, inv.method_5438(31).method_7909())
    }

    @Test
    fun noIconOrBarrierDropsOnDeath() {
        val p = player()
        p.method_5643(class_1282(class_8111.field_42347, null), 1000f)
        val drops = p.method_37908().entities().filterIsInstance<class_1542>().map { it.method_6983() }
        // Exactly one item entity drops, so no icon or barrier filler is among the drops.
        assertEquals(listOf(class_1802.field_8360), drops.map { it.method_7909() })
    }
}
