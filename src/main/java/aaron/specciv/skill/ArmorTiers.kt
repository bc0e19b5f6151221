/*
 * Limits armor skill experience by the material of the armor being worn. maxXp reads the material
 * from the item's registry id and looks up its cap. grantForWornArmor grants a fixed amount for
 * each qualifying slot, but never more than that piece's remaining room under its cap.
 */
package aaron.specciv.skill

import net.minecraft.class_1304
import net.minecraft.class_1738
import net.minecraft.class_1799
import net.minecraft.class_3222
import net.minecraft.class_7923

object ArmorTiers {
    private val MAX_XP_BY_MATERIAL = mapOf(
        "leather" to 0.0, "copper" to 99.0, "golden" to 99.0,
        "chainmail" to 199.0, "iron" to 199.0,
    )

    fun maxXp(stack: class_1799): Double? {
        val item = stack.method_7909()
        if (item !is class_1738) return null
        // The material is the id path up to its last underscore, so "iron_chestplate" becomes
        // "iron" and gets a cap of 199.
        val material = class_7923.field_41178.method_10221(item).method_12832().substringBeforeLast('_')
        return MAX_XP_BY_MATERIAL[material] ?: Double.MAX_VALUE // unlisted materials are uncapped
    }

    fun grantForWornArmor(player: class_3222, amountPerPiece: Double) {
        for (slot in class_1304.entries) {
            if (slot.method_5925() != class_1304.class_1305.field_6178) continue
            // A stack whose item is not class_1738, including an empty slot, returns null and is
            // skipped.
            val cap = maxXp(player.method_6118(slot)) ?: continue
            val current = player.getAttachedOrCreate(ModAttachments.SKILL_DATA).experience[SkillType.ARMOR] ?: 0.0
            // With copper's cap of 99 and current experience of 120, room is -21, so nothing is
            // granted. Leather's cap of 0 blocks grants from leather entirely.
            val room = cap - current
            if (room <= 0) continue
            SkillDataSync.grant(player, SkillType.ARMOR, minOf(amountPerPiece, room))
        }
    }
}
