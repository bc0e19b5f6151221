/*
 * Builds one line of text from the player's stored macros, with each macro in its own colour, and
 * sends it to that player on every show call.
 */
package aaron.specciv.food

import aaron.specciv.skill.ModAttachments
import net.minecraft.class_124
import net.minecraft.class_2561
import net.minecraft.class_3222

/** Colour-coded carbs / fat / protein readout on the actionbar. */
object MacroHud {
    fun show(player: class_3222) {
        val m = player.getAttachedOrCreate(ModAttachments.MACROS)
        val text = class_2561.method_43470("")
            .method_10852(part("Carbs", m.carbs, class_124.field_1065))
            .method_10852(class_2561.method_43470("   "))
            .method_10852(part("Fat", m.fat, class_124.field_1068))
            .method_10852(class_2561.method_43470("   "))
            .method_10852(part("Protein", m.protein, class_124.field_1075))
        player.method_7353(text, true)
    }

    /**
     * Clamps to 0..START before rounding, so 10.45 shows as 10 and a negative value shows as 0;
     * any value under 2.0 uses field_1061 instead of the given colour.
     */
    private fun part(name: String, value: Double, color: class_124): class_2561 =
        class_2561.method_43470("$name ${"%.0f".format(value.coerceIn(0.0, MacroData.START))}")
            .method_27692(if (value < 2.0) class_124.field_1061 else color)
}
