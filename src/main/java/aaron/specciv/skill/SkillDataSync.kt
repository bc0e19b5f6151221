/*
 * Adds experience to a player's skill data, capped by a per-world maximum level.
 */
package aaron.specciv.skill

import net.minecraft.class_3222

object SkillDataSync {

    fun grant(player: class_3222, skill: SkillType, amount: Double) {
        val data = player.getAttachedOrCreate(ModAttachments.SKILL_DATA)
        val maxLevel = SkillManager.maxLevelsFor(player.method_37908().method_8407())
        val updated = SkillManager.addExperience(data, skill, amount, maxLevel)
        // The attachment is rewritten only when addExperience returns something unequal to the
        // input.
        if (updated != data) {
            player.setAttached(ModAttachments.SKILL_DATA, updated)
        }
    }
}
