/*
 * Turns the player's level in a task's skill into a time value; higher levels give less.
 */
package aaron.specciv.skill

object SkillTiming {
    fun getSkillTime(task: SkillTimingTask, data: PlayerSkillData): Double {
        val relevantSkill = task.relevantSkill ?: return 10.0
        return when (data.level(relevantSkill)) {
            0 -> 1.0
            1 -> 0.5
            2 -> 0.1
            else -> 0.0
        }
    }
}
