/*
 * Works out how many ticks placing a block takes, and which skills a placement grants.
 * durationTicks runs the block state's tag checks in order and takes the first branch that
 * matches. That branch gives a base time in seconds and a SkillTimingTask. The base time is scaled
 * by SkillTiming's factor for that task and the player's data, then turned into ticks. The three
 * grants predicates are separate tag tests, and their tag sets do not match the duration branches
 * exactly.
 */
package aaron.specciv.placement

import aaron.specciv.goals.CustomHardness
import aaron.specciv.skill.PlayerSkillData
import aaron.specciv.skill.SkillTiming
import aaron.specciv.skill.SkillTimingTask

import net.minecraft.class_2248
import net.minecraft.class_2680
import net.minecraft.class_3481

/**
 * Only the wood-like branch of durationTicks reads this map, and it checks only whether the block
 * is a key.
 */
val customHardnesses: Map<class_2248, Float> = CustomHardness.overrides

/** Ticks a block takes to place, from a base time per block kind scaled by the player's skill. */
object PlacementTiming {
    fun durationTicks(state: class_2680, skillData: PlayerSkillData): Int {
        // Branches are tried top to bottom, so order decides overlaps. A state tagged both
        // field_33715 and field_25589 skips the first branch, which excludes field_25589, and gets
        // 4.0 s. A field_21953 state skips the first branch and lands in PLANTING at 2.0 s.
        val (baseSeconds, task) = when {
            state.method_26164(class_3481.field_33715) && !state.method_26164(class_3481.field_25589) &&
                !state.method_26164(class_3481.field_21953) -> 10.0 to SkillTimingTask.PLACE_STONE_LIKE
            state.method_26164(class_3481.field_25589) -> 4.0 to SkillTimingTask.PLACE_STONE_LIKE
            // Only blocks with a key in customHardnesses take this branch; others fall through,
            // possibly to the 0.1 s default.
            state.method_26164(class_3481.field_33713) && !state.method_26164(class_3481.field_15462) &&
                !state.method_26164(class_3481.field_20341) && customHardnesses.containsKey(state.method_26204()) ->
                10.0 to SkillTimingTask.PLACE_WOOD_LIKE
            state.method_26164(class_3481.field_33716) || state.method_26164(class_3481.field_33714) ||
                state.method_26164(class_3481.field_15462) || state.method_26164(class_3481.field_20341) ||
                state.method_26164(class_3481.field_21953) -> 2.0 to SkillTimingTask.PLANTING
            state.method_26164(class_3481.field_15503) || state.method_26164(class_3481.field_15481) ->
                1.0 to SkillTimingTask.PLACE_FARM_LIKE
            else -> 0.1 to SkillTimingTask.PLACE_OTHER
        }
        // The skill factor multiplies the base time. For example, 10.0 s with a factor of 0.5
        // gives 5.0 s.
        val seconds = baseSeconds * SkillTiming.getSkillTime(task, skillData)
        // At 20 ticks per second, 5.0 s becomes 100 ticks. toInt truncates, so the 0.1 s default
        // with a factor of 0.4 gives 0.8 ticks, which becomes 0.
        return (seconds * 20).toInt()
    }

    /**
     * Wider than the PLACE_WOOD_LIKE branch: no customHardnesses or field_20341 check.
     */
    fun grantsCarpentry(state: class_2680): Boolean =
        state.method_26164(class_3481.field_33713) && !state.method_26164(class_3481.field_15462)

    /**
     * This matches the first duration branch, but it also excludes field_15462.
     */
    fun grantsMasonry(state: class_2680): Boolean =
        state.method_26164(class_3481.field_33715) && !state.method_26164(class_3481.field_15462) &&
            !state.method_26164(class_3481.field_25589) && !state.method_26164(class_3481.field_21953)

    /**
     * Unlike the PLANTING branch, this leaves out field_33716 and adds field_15503, though not
     * field_15481.
     */
    fun grantsFarming(state: class_2680): Boolean =
        state.method_26164(class_3481.field_33714) || state.method_26164(class_3481.field_15462) ||
            state.method_26164(class_3481.field_20341) || state.method_26164(class_3481.field_15503) ||
            state.method_26164(class_3481.field_21953)
}
