/*
 * Checks SkillManager.addExperience as a pure function on PlayerSkillData: the gain to one skill
 * is reduced, other skills lose xp, xp stops at 320, and the loss depends on the last argument.
 */
package aaron.specciv

import aaron.specciv.skill.PlayerSkillData
import aaron.specciv.skill.SkillManager
import aaron.specciv.skill.SkillType
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class SkillManagerTest {
    private fun data(vararg xp: Pair<SkillType, Double>) =
        PlayerSkillData(SkillType.entries.associateWith { 0.0 } + xp.toMap())

    @Test
    fun gainIsDiminishedAndSplitOffTheOtherSkills() {
        // 100 mining xp plus 16 yields only +8, and melee drops from 10 to 9, while farming at 0
        // loses nothing.
        val after = SkillManager.addExperience(data(SkillType.MINING to 100.0, SkillType.MELEE to 10.0), SkillType.MINING, 16.0, 13)
        assertEquals(108.0, after.experience[SkillType.MINING]!!, 1e-9)
        assertEquals(9.0, after.experience[SkillType.MELEE]!!, 1e-9)
        assertEquals(0.0, after.experience[SkillType.FARMING]!!, 1e-9)
    }

    @Test
    fun xpStopsAt320() {
        // 319 + 100 stops at the 320 cap.
        val after = SkillManager.addExperience(data(SkillType.MINING to 319.0), SkillType.MINING, 100.0, 13)
        assertEquals(320.0, after.experience[SkillType.MINING]!!, 1e-9)
    }

    @Test
    fun othersLoseNothingOnceThisSkillReaches300BelowTheLimit() {
        val start = data(SkillType.MINING to 299.0, SkillType.MELEE to 50.0)
        assertEquals(50.0, SkillManager.addExperience(start, SkillType.MINING, 8.0, 13).experience[SkillType.MELEE]!!, 1e-9)
        val atLimit = data(SkillType.MINING to 299.0, SkillType.MELEE to 150.0, SkillType.ARMOR to 300.0, SkillType.RANGED to 300.0)
        // The same +8 costs melee nothing with 13 as the last argument, but 1/3.99 with 7 when
        // armor and ranged already hold 300 each.
        assertEquals(150.0 - 1.0 / 3.99, SkillManager.addExperience(atLimit, SkillType.MINING, 8.0, 7).experience[SkillType.MELEE]!!, 1e-9)
    }
}
