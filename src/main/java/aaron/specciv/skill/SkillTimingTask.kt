/*
 * Ties each timed task to the skill that sets its time; PLACE_OTHER has none.
 */
package aaron.specciv.skill

enum class SkillTimingTask(val relevantSkill: SkillType?) {
    HOEING(SkillType.FARMING),
    PLANTING(SkillType.FARMING),
    PLACE_STONE_LIKE(SkillType.MASONRY),
    PLACE_WOOD_LIKE(SkillType.CARPENTRY),
    PLACE_FARM_LIKE(SkillType.FARMING),
    PLACE_OTHER(null);
}
