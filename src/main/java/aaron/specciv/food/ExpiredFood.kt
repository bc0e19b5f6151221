package aaron.specciv.food

import net.minecraft.class_1799
import net.minecraft.class_1802
import net.minecraft.class_2561
import net.minecraft.class_9280
import net.minecraft.class_9334

/**
 * Expired Food — the remainder of spoiled food. It is rotten flesh carrying custom model data
 * [MODEL] and the name "Expired Food"; it only exists as the product of spoilage.
 */
object ExpiredFood {
    /** The custom model data value that marks expired food. */
    private const val MODEL = 1

    /** Builds [count] expired-food items. */
    fun create(count: Int): class_1799 = class_1799(class_1802.field_8635, count).apply {
        // The model value is what isExpired checks; the name alone does not mark the item.
        method_57379(class_9334.field_49637, class_9280(MODEL))
        method_57379(class_9334.field_50239, class_2561.method_43470("Expired Food"))
    }

    /** Whether [stack] is an expired-food item (rotten flesh carrying the [MODEL] value). */
    fun isExpired(stack: class_1799): Boolean {
        if (!stack.method_31574(class_1802.field_8635)) return false
        // Both item and model value must match, so plain rotten flesh is never counted or topped
        // up as expired food.
        return stack.method_57824(class_9334.field_49637)?.comp_2382() == MODEL
    }
}
