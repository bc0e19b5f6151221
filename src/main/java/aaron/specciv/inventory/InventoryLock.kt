package aaron.specciv.inventory

import aaron.specciv.item.Icons
import aaron.specciv.skill.ModAttachments
import aaron.specciv.skill.PlayerSkillData
import aaron.specciv.skill.SkillItemLists
import aaron.specciv.skill.SkillType
import net.minecraft.class_1799
import net.minecraft.class_2561
import net.minecraft.class_3222
import net.minecraft.class_9290
import net.minecraft.class_9334

/**
 * The player inventory split into zones:
 *
 *  - 0..8   : normal hotbar — free for anything
 *  - 9..17  : skill icon row — never holds an item, shows your level in each skill
 *  - 18..26 : skill item row — restricted at level 2, open at level 3
 *  - 27..35 : skill item row — restricted at level 1, open at level 3
 *
 * Only slots 9..35 are managed here; elsewhere enforcement only clears
 * stray placeholders.
 */
object InventoryLock {

    const val FIRST_LOCKED = 9
    const val LAST_LOCKED = 35

    const val SKILL_ROW_START = 9
    const val SKILL_ROW_END = 17
    private const val THIRD_ROW_START = 27

    /**
     * Slots 9..35 are managed here; the hotbar, armor and offhand are not.
     */
    fun isLocked(index: Int): Boolean = index in FIRST_LOCKED..LAST_LOCKED

    fun isSkillRow(index: Int): Boolean = index in SKILL_ROW_START..SKILL_ROW_END

    /** Each skill icon sits directly above the slots that hold its items. */
    fun skillFor(index: Int): SkillType = SkillType.entries[(index - SKILL_ROW_START) % 9]

    /** What an index to the player's inventory shows. */
    enum class SlotState { SKILL_ICON, LOCKED, RESTRICTED, OPEN }

    fun stateFor(index: Int, data: PlayerSkillData): SlotState = when {
        isSkillRow(index) -> SlotState.SKILL_ICON
        else -> {
            val level = data.level(skillFor(index))
            // The middle row opens at level 2 and the bottom row at level 1. For example, index 20
            // needs level 2 and index 30 needs level 1.
            val needed = if (index < THIRD_ROW_START) 2 else 1
            when {
                level >= 3 -> SlotState.OPEN
                level >= needed -> SlotState.RESTRICTED
                else -> SlotState.LOCKED
            }
        }
    }

    /** Whether `stack` may be placed at inventory `index` given current skill levels. */
    fun accepts(index: Int, stack: class_1799, data: PlayerSkillData): Boolean =
        when (stateFor(index, data)) {
            SlotState.SKILL_ICON, SlotState.LOCKED -> false
            SlotState.OPEN -> true
            SlotState.RESTRICTED -> SkillItemLists.allows(skillFor(index), stack)
        }

    /** Whether auto-pickup may place `stack` into `index`. */
    fun takesAutoPickup(index: Int, data: PlayerSkillData, stack: class_1799): Boolean {
        // Hotbar indices pass without checking any skill state.
        if (index < FIRST_LOCKED) return true // hotbar: free for anything
        return when (stateFor(index, data)) {
            SlotState.OPEN -> true
            SlotState.RESTRICTED -> accepts(index, stack, data)
            else -> false
        }
    }

    /** Whether `stack` is one of the placeholder icons. */
    private fun isPlaceholder(stack: class_1799): Boolean =
        Icons.isPlaceholder(stack)

    /** Server only. Puts placeholders in place and moves out items that no longer belong. */
    fun enforce(player: class_3222) {
        val inv = player.method_31548()
        val data = player.getAttachedOrCreate(ModAttachments.SKILL_DATA)
        val displaced = mutableListOf<class_1799>()

        for (i in FIRST_LOCKED..LAST_LOCKED) {
            val stack = inv.method_5438(i)
            // Recomputed on every call, so a level change moves a slot between locked, restricted
            // and open on the next run.
            val desired: class_1799? = when (stateFor(i, data)) {
                SlotState.SKILL_ICON -> {
                    // Live level display. We rebuild it before the equality check so that any
                    // change in level (e.g. gaining XP) updates the tooltip even though the
                    // item stays at this slot.
                    skillIconStack(i, player)
                }

                SlotState.LOCKED -> lockedSlotStack()

                else -> null // open or restricted
            }

            if (desired != null) {
                // Placeholder belongs here. If the current stack differs, swap it.
                // Only keep the old stack when we DON'T have a placeholder sitting
                // in the way; that placeholder must be erased, not stored.
                if (!class_1799.method_7973(stack, desired)) {
                    // Real items are kept to give back; a stale placeholder is simply overwritten
                    // so it is never duplicated.
                    if (!stack.method_7960() && !isPlaceholder(stack)) {
                        displaced.add(stack)
                    }
                    inv.method_5447(i, desired)
                }
            } else {
                // Real content. Remove any placeholder, and eject items that just
                // don't belong here anymore.
                when {
                    // A leftover placeholder in a now-usable slot is erased, never returned to the
                    // player.
                    isPlaceholder(stack) -> inv.method_5447(i, class_1799.field_8037)
                    stack.method_7960() || accepts(i, stack, data) -> { /* fine */ }
                    else -> {
                        displaced.add(stack)
                        inv.method_5447(i, class_1799.field_8037)
                    }
                }
            }
        }

        // Placeholders never belong in the hotbar.
        for (i in 0 until FIRST_LOCKED) {
            val stack = inv.method_5438(i)
            if (isPlaceholder(stack)) {
                inv.method_5447(i, class_1799.field_8037)
            }
        }
        // Armor & offhand – guard against any leaked placeholders.
        for (i in 36 until 41) {
            val stack = inv.method_5438(i)
            if (isPlaceholder(stack)) {
                inv.method_5447(i, class_1799.field_8037)
            }
        }
        // Cursor (carried item) – remove any placeholder that may have been picked up.
        val carried = player.field_7512.method_34255()
        if (isPlaceholder(carried)) {
            player.field_7512.method_34254(class_1799.field_8037)
        }

        // Return displaced items without dropping them in the world.
        displaced.forEach { inv.method_7398(it) }
    }

    /** The placeholder shown in a locked slot. */
    private fun lockedSlotStack(): class_1799 = Icons.lockedSlot()

    // ── Live skill‑icon item with level display ─────────────────────────────────
    private fun skillIconStack(index: Int, player: class_3222): class_1799 {
        // No modulo here: this is only valid for the skill row, 9..17.
        val skill = SkillType.entries[index - SKILL_ROW_START]
        val stack = Icons.skillIcon(skill)

        val data = player.getAttachedOrCreate(ModAttachments.SKILL_DATA)
        var xp = data.experience[skill] ?: 0.0
        // The cap makes the display top out at "3.00". For example, 450 xp still shows 3.00, while
        // 127 shows 1.27.
        if (xp > 300.0) xp = 300.0

        val levelText = xp / 100.0
        val formatted = "%.2f".format(levelText)   // e.g. "1.27" or "3.00"
        stack.method_57379(class_9334.field_49632, class_9290(listOf(class_2561.method_43470("Level - $formatted"))))
        return stack
    }
}
