package aaron.specciv.item

import aaron.specciv.skill.SkillType
import net.minecraft.class_1792
import net.minecraft.class_1799
import net.minecraft.class_1802
import net.minecraft.class_2487
import net.minecraft.class_2561
import net.minecraft.class_9279
import net.minecraft.class_9285
import net.minecraft.class_9290
import net.minecraft.class_9334

/**
 * Icon items: a plain item whose custom data carries a "specciv_icon" id, renamed with a display name.
 *
 * [LOCKED_SLOT] + [lockedSlot] is a special case: a barrier item whose lore signals "upgrade to unlock".
 * It carries the [LOCKED_SLOT] id like any other icon.
 */
object Icons {
    /**
     * The key written by make and read by idOf; both must use this same constant or icons stop
     * being recognised.
     */
    private const val KEY = "specciv_icon"
    const val LOCKED_SLOT = "locked_slot"

    /** Single-stack item with a custom name, an empty attribute-modifier list (tooltip hidden) and the icon id
     *  stored in its custom data. */
    private fun make(id: String, base: class_1792, name: String): class_1799 {
        val stack = class_1799(base)
        stack.method_57379(class_9334.field_50071, 1)
        stack.method_57379(class_9334.field_50239, class_2561.method_43470(name))
        stack.method_57379(class_9334.field_49636, class_9285(emptyList(), false))
        // The id goes into a fresh compound, so any other custom data on the base item is not
        // carried over.
        val tag = class_2487().apply { method_10582(KEY, id) }
        stack.method_57379(class_9334.field_49628, class_9279.method_57456(tag))
        return stack
    }

    /** Locked-slot placeholder — barrier with a lore hint. */
    fun lockedSlot(): class_1799 {
        // Built through make so idOf still returns LOCKED_SLOT; the lore is laid on top
        // afterwards.
        val s = make(LOCKED_SLOT, class_1802.field_8077, "Locked")
        s.method_57379(
            class_9334.field_49632,
            class_9290(listOf(class_2561.method_43470("Upgrade this skill to open this slot"))),
        )
        return s
    }

    /** The placeholder icon for a skill, bound to it by its [SkillType.iconId]. */
    fun skillIcon(skill: SkillType): class_1799 = make(skill.iconId, skill.iconItem, skill.displayName)

    /** The specciv icon id stored on this stack, or null if it isn't a placeholder. */
    fun idOf(stack: class_1799): String? {
        // Empty stacks return null before any component is read.
        if (stack.method_7960()) return null
        val data = stack.method_57824(class_9334.field_49628) ?: return null
        // An empty stored id counts as no id, so isPlaceholder is false for it.
        return data.method_57461().method_10558(KEY).ifEmpty { null }
    }

    /** True if this is one of our icons. */
    fun isPlaceholder(stack: class_1799): Boolean = idOf(stack) != null
}
