package aaron.specciv.inventory

import aaron.specciv.skill.ModAttachments
import aaron.specciv.skill.PlayerSkillData
import net.minecraft.class_1661
import net.minecraft.class_1703
import net.minecraft.class_1713
import net.minecraft.class_1735
import net.minecraft.class_1799
import net.minecraft.class_3222

/** Decides whether a click on a player-inventory slot may proceed, gating items by skill. */
object ClickGate {

    /**
     * Returns true for anything it does not recognise, so unmanaged slots and unknown click types
     * are never blocked.
     */
    fun allows(
        player: class_3222,
        menu: class_1703,
        slotNum: Int,
        button: Int,
        type: class_1713,
    ): Boolean {
        // Negative or out-of-range slot numbers pass here before indexing, so a bad number cannot
        // throw.
        if (slotNum < 0 || slotNum >= menu.field_7761.size) return true
        val slot = menu.field_7761[slotNum]
        // Only managed inventory slots (9-35) are gated; everything else passes.
        managedIndex(slot) ?: return true

        val data = player.getAttachedOrCreate(ModAttachments.SKILL_DATA)
        val carried = menu.method_34255()
        return when (type) {
            // Plain click: picks up, places, merges or swaps with the carried stack.
            class_1713.field_7790 -> {
                when {
                    // With nothing carried, the click can only pick up, so only removal is
                    // checked.
                    carried.method_7960() -> canTake(slot, data)
                    !slot.method_7681() -> canGive(slot, data, carried)
                    // The carried stack matches the slot's stack, so the click merges into it.
                    // Nothing leaves the slot, and only adding needs checking.
                    class_1799.method_31577(slot.method_7677(), carried) -> canGive(slot, data, carried)
                    else -> canTake(slot, data) && canGive(slot, data, carried)
                }
            }

            // These only take items out of the slot.
            class_1713.field_7794, class_1713.field_7795 -> canTake(slot, data)

            class_1713.field_7791 -> {
                // Number-key swap: button 0-8 is a hotbar slot, 40 the offhand; anything else passes.
                if (button !in 0..8 && button != 40) true
                else {
                    // The button number is used directly as the player-inventory index of the slot
                    // being swapped with.
                    val hotbar = player.method_31548().method_5438(button)
                    val gridItem = slot.method_7677()
                    when {
                        hotbar.method_7960() && gridItem.method_7960() -> true
                        hotbar.method_7960() -> canTake(slot, data)
                        gridItem.method_7960() -> canGive(slot, data, hotbar)
                        else -> canTake(slot, data) && canGive(slot, data, hotbar)
                    }
                }
            }

            // Drag placement: only the stage that adds a slot puts items in.
            class_1713.field_7789 -> {
                if ((button and 3) == 1) canGive(slot, data, carried) else true
            }

            else -> true
        }
    }

    /** The player-inventory index of this slot, or null if it is not a managed slot. */
    private fun managedIndex(slot: class_1735): Int? {
        // Only slots backed by the player's own inventory are gated. A container slot with the
        // same index is left alone.
        if (slot.field_7871 !is class_1661) return null
        val index = slot.method_34266()
        return index.takeIf { InventoryLock.isLocked(index) }
    }

    /**
     * The !! relies on allows() having already found a managed index. Calling this for any other
     * slot throws.
     */
    private fun canTake(slot: class_1735, data: PlayerSkillData): Boolean =
        InventoryLock.stateFor(managedIndex(slot)!!, data) !in
                setOf(InventoryLock.SlotState.SKILL_ICON, InventoryLock.SlotState.LOCKED)

    private fun canGive(slot: class_1735, data: PlayerSkillData, stack: class_1799): Boolean =
        InventoryLock.accepts(managedIndex(slot)!!, stack, data)
}
