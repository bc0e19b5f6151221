/*
 * Keeps a single attribute modifier, under one fixed UUID, on the player's class_5134.field_49076
 * attribute. update drives it to zero, which removes it. update_mine and update_chop derive it
 * from MINING or CARPENTRY experience. All three write the same id, so whichever runs last decides
 * the value.
 */
package aaron.specciv.skill

import java.util.UUID
import kotlin.math.abs

import net.minecraft.class_1322
import net.minecraft.class_1324
import net.minecraft.class_3222
import net.minecraft.class_5134

object MiningAttribute {
    /**
     * With one fixed id, each update replaces the previous modifier instead of stacking another.
     */
    private val MODIFIER_ID = UUID.fromString("5d3f2a64-8b1e-4c57-9a0e-3c6f1d7b2e91")

    fun update(player: class_3222) {
        val inst: class_1324 = player.method_5996(class_5134.field_49076) ?: return
        // Because the target is always zero, this function can only remove an existing modifier.
        val target = 0.0
        val existing = inst.method_6199(MODIFIER_ID)
        if (existing == null && abs(target) < 1e-6) return
        // A change smaller than 1e-4 is ignored, so the modifier is not removed and re-added for
        // tiny differences.
        if (existing != null && abs(existing.comp_2449() - target) < 1e-4) return
        // The old modifier is removed before the new one is added, so only one ever exists under
        // this id.
        inst.method_6200(MODIFIER_ID)
        if (abs(target) >= 1e-6) {
            inst.method_26835(
                class_1322(MODIFIER_ID, "specciv mining skill", target, class_1322.class_1323.field_6331)
            )
        }
    }
    fun update_mine(player: class_3222) {
        val inst: class_1324 = player.method_5996(class_5134.field_49076) ?: return
        val xp = player.getAttachedOrCreate(ModAttachments.SKILL_DATA).experience[SkillType.MINING] ?: 0.0
        // At 0 XP the target is 50/250 - 1 = -0.8. At 200 XP it is 0, so the modifier is removed.
        // At 450 XP it is 1.0.
        val target = (50.0 + xp) / 250.0 - 1.0
        val existing = inst.method_6199(MODIFIER_ID)
        if (existing == null && abs(target) < 1e-6) return
        if (existing != null && abs(existing.comp_2449() - target) < 1e-4) return
        inst.method_6200(MODIFIER_ID)
        if (abs(target) >= 1e-6) {
            inst.method_26835(
                class_1322(MODIFIER_ID, "specciv mining skill", target, class_1322.class_1323.field_6331)
            )
        }
    }

    fun update_chop(player: class_3222) {
        val inst: class_1324 = player.method_5996(class_5134.field_49076) ?: return
        // This uses the same formula as update_mine but reads carpentry experience, and it
        // overwrites the same modifier.
        val xp = player.getAttachedOrCreate(ModAttachments.SKILL_DATA).experience[SkillType.CARPENTRY] ?: 0.0
        val target = (50.0 + xp) / 250.0 - 1.0
        val existing = inst.method_6199(MODIFIER_ID)
        if (existing == null && abs(target) < 1e-6) return
        if (existing != null && abs(existing.comp_2449() - target) < 1e-4) return
        inst.method_6200(MODIFIER_ID)
        if (abs(target) >= 1e-6) {
            inst.method_26835(
                class_1322(MODIFIER_ID, "specciv mining skill", target, class_1322.class_1323.field_6331)
            )
        }
    }
}
