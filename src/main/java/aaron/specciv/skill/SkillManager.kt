/*
 * Works out skill experience changes: a total level budget per difficulty, gains that shrink as a
 * skill grows and drain the other unlocked skills, and a death penalty. Each call returns a new
 * PlayerSkillData and leaves its input unchanged.
 */
package aaron.specciv.skill

import net.minecraft.class_1267

object SkillManager {
    /**
     * Three specific difficulties map to 13, 11 and 9; any other value gets 13.
     */
    fun maxLevelsFor(difficulty: class_1267): Int = when (difficulty) {
        class_1267.field_5805 -> 13
        class_1267.field_5802 -> 11
        class_1267.field_5807 -> 9
        else -> 13
    }

    fun addExperience(
        data: PlayerSkillData,
        skill: SkillType,
        rawAmount: Double,
        maxTotalLevels: Int
    ): PlayerSkillData {
        val currentXp = data.experience[skill] ?: 0.0
        // Gains shrink as experience grows: 50 raw at 100 xp gives 50 / 2 = 25.
        val diminished = rawAmount / (1.0 + currentXp / 100.0)
        val levelBefore = data.level(skill)
        var wouldBeXp = currentXp + diminished
        if (wouldBeXp > 320.0) wouldBeXp = 320.0 // cap
        val levelAfter = PlayerSkillData.levelFor(wouldBeXp)
        val newExperience = data.experience.toMutableMap()
        newExperience[skill] = wouldBeXp
        val others = SkillType.entries.filter { it != skill && it !in data.locked }
        if (others.isNotEmpty()) {
            // The gain is taken in equal parts from the other unlocked skills, floored at zero;
            // with eight of them, a gain of 25 costs each 3.125.
            var decreasePerSkill = diminished / others.size
            // No decrease for the other skills once this one reaches 300 while the
            // player is still below the total level limit.
            if (wouldBeXp >= 300.0 && data.totalLevels() < maxTotalLevels) {
                // The total is measured before this gain is applied.
                decreasePerSkill = 0.0
            }
            for (other in others) {
                val xp = newExperience[other] ?: 0.0
                newExperience[other] = (xp - decreasePerSkill).coerceAtLeast(0.0)
            }
        }
        val newLocked = if (levelAfter > levelBefore) {
            data.locked
        } else {
            data.locked
        }
        return data.copy(newExperience, newLocked)
    }

    /**
     * Scales every skill's experience by the multiplier and clears all locks.
     */
    fun applyDeathPenalty(data: PlayerSkillData, multiplier: Double): PlayerSkillData {
        val newExperience = data.experience.mapValues { (_, xp) -> xp * multiplier }
        return PlayerSkillData(newExperience, emptySet())
    }
}
