package aaron.specciv.goals

import java.util.EnumSet

import kotlin.math.roundToInt

import net.minecraft.class_1267
import net.minecraft.class_1308
import net.minecraft.class_1309
import net.minecraft.class_1352
import net.minecraft.class_1928
import net.minecraft.class_2338
import net.minecraft.class_2350
import net.minecraft.class_2498
import net.minecraft.class_3419

/**
 * A generic block-breaking goal.
 *
 * Activates when the mob has a target and has not moved for a few checks, then picks a
 * non-air, breakable block in the direction of the target. Breaks the block over time
 * based on hardness and difficulty.
 */
class SimpleBreakBlockGoal(private val mob: class_1308) : class_1352() {

    /**
     * Cleared to null by method_6270; method_6268 does nothing while it is null.
     */
    private var targetPos: class_2338? = null
    private var breakTime = 0
    private var totalBreakTime = 0
    private var lastBreakProgress = -1

    // track mob position each check — if it stays the same while it has a target, the path is blocked
    private var lastCheckedPos: class_2338? = null
    /**
     * Counts consecutive method_6264 calls that found the mob on the same block. It is reset only
     * by a block change, a null target or method_6270.
     */
    private var stuckTicks = 0
    /**
     * The first call only records the position, so six calls on one block are needed before
     * stuckTicks reaches 5.
     */
    private val stuckThreshold = 5

    init {
        method_6265(EnumSet.of(class_1352.class_4134.field_18405))
    }

    override fun method_6264(): Boolean {
        // Never starts unless the field_19388 game rule is on.
        if (!mob.method_37908().method_8450().method_8355(class_1928.field_19388)) return false
        val difficulty = mob.method_37908().method_8407()
        if (difficulty == class_1267.field_5801) return false

        val target = mob.method_5968()
        if (target == null) {
            stuckTicks = 0
            lastCheckedPos = null
            return false
        }

        // mob isn't moving toward target — likely blocked
        val currentPos = mob.method_24515()
        // Block-position equality, so movement within one block still counts as stuck.
        if (currentPos == lastCheckedPos) {
            stuckTicks++
        } else {
            stuckTicks = 0
            lastCheckedPos = currentPos
        }
        if (stuckTicks < stuckThreshold) return false

        // figure out which direction the mob needs to go
        val toward = directionTowards(target) ?: return false

        // check the blocks directly in the facing path
        val ahead = mob.method_24515().method_10093(toward)
        val aheadHigh = ahead.method_10084()
        // Same position as aheadHigh.
        val aheadLow = ahead.method_10084()

        // also check the block right above the mob's head
        val behindHigh = mob.method_24515().method_10084().method_10084()

        // if the target is significantly above us, check above too
        val targetAbove = target.method_23318() - mob.method_23318() >= 2.0

        // Checks run in order and the first non-air block with hardness of at least 0 wins.
        var blockToBreak: class_2338? = null

        if (targetAbove) {
            // try breaking in order: upper ahead, directly above, then above upper ahead
            blockToBreak = findBreakableBlock(aheadHigh)
                ?: findBreakableBlock(behindHigh)
                ?: findBreakableBlock(aheadHigh.method_10084())
        } else {
            // try: upper ahead, normal ahead, then upper ahead again
            blockToBreak = findBreakableBlock(aheadHigh)
                ?: findBreakableBlock(ahead)
                ?: findBreakableBlock(aheadLow)
        }

        if (blockToBreak == null) return false
        targetPos = blockToBreak

        totalBreakTime = computeBreakTime(blockToBreak, difficulty)
        // Zero-hardness blocks give 0 here, so the goal does not start on them.
        return totalBreakTime > 0
    }

    /**
     * Only horizontal offset counts. Below 0.01 blocks apart there is no facing, and the goal does
     * not start.
     */
    private fun directionTowards(target: class_1309): class_2350? {
        val dx = target.method_23317() - mob.method_23317()
        val dz = target.method_23321() - mob.method_23321()

        // need horizontal distance to determine facing
        if (dx * dx + dz * dz < 0.0001) return null

        return class_2350.method_10142(dx, 0.0, dz)
    }

    private fun findBreakableBlock(pos: class_2338): class_2338? {
        val state = mob.method_37908().method_8320(pos)
        if (state.method_26215()) return null
        // hardness < 0 means unbreakable (e.g. bedrock, command block)
        if (state.method_26214(mob.method_37908(), pos) < 0f) return null
        return pos
    }

    /**
     * Worked example: hardness 1.5 with multiplier 25 gives 1.5 * 25 * 20 = 750. Any difficulty
     * outside the three listed gives 0.
     */
    private fun computeBreakTime(pos: class_2338, difficulty: class_1267): Int {
        val state = mob.method_37908().method_8320(pos)
        val hardness = state.method_26214(mob.method_37908(), pos)
        val multiplier = when (difficulty) {
            class_1267.field_5805 -> 40
            class_1267.field_5802 -> 25
            class_1267.field_5807 -> 10
            else -> return 0
        }
        return (hardness * multiplier * 20).roundToInt()
    }

    override fun method_6266(): Boolean {
        val pos = targetPos ?: return false
        val state = mob.method_37908().method_8320(pos)
        if (state.method_26215()) return false
        // Ends once the block is gone or breakTime has passed totalBreakTime.
        if (breakTime > totalBreakTime) return false
        // Stops when the method_5649 value to the block centre is above 9.0.
        return !(mob.method_5649(pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5) > 9.0)
    }

    override fun method_6269() {
        breakTime = 0
        lastBreakProgress = -1
    }

    override fun method_6270() {
        val pos = targetPos
        if (pos != null) {
            // Progress -1 clears the crack overlay that method_6268 set.
            mob.method_37908().method_8517(mob.method_5628(), pos, -1)
        }
        targetPos = null
        stuckTicks = 0
        lastCheckedPos = null
    }

    override fun method_6268() {
        val pos = targetPos ?: return
        val state = mob.method_37908().method_8320(pos)
        val soundGroup = state.method_26231()
        val isGlass = soundGroup == class_2498.field_11537

        // One call in 20 on average plays a sound and may swing. Of those, 20% of non-glass blocks
        // use world event 1019.
        if (mob.method_6051().method_43048(20) == 0) {
            if (isGlass) {
                mob.method_37908().method_8396(null, pos, soundGroup.method_10595(), class_3419.field_15245, soundGroup.field_11540 * 0.5f, soundGroup.field_11539 * 0.8f)
            } else {
                if (mob.method_6051().method_43057() < 0.2f) {
                    // world event 1019: door-attack sound
                    mob.method_37908().method_20290(1019, pos, 0)
                } else {
                    mob.method_37908().method_8396(null, pos, soundGroup.method_10596(), class_3419.field_15245, soundGroup.field_11540 * 0.5f, soundGroup.field_11539 * 0.5f)
                }
            }

            if (!mob.field_6252) {
                mob.method_6104(mob.method_6058())
            }
        }

        // Progress runs from 0 to 10 in steps of one tenth. With totalBreakTime 750, breakTime 75
        // gives 1.
        breakTime++
        val progress = (breakTime.toFloat() / totalBreakTime.toFloat() * 10f).toInt()

        // The overlay is sent only when the stage changes, not on every call.
        if (progress != lastBreakProgress) {
            mob.method_37908().method_8517(mob.method_5628(), pos, progress)
            lastBreakProgress = progress
        }

        if (breakTime >= totalBreakTime) {
            mob.method_37908().method_8650(pos, false)
            // world event 1021: door-break sound
            mob.method_37908().method_20290(1021, pos, 0)

            if (isGlass) {
                mob.method_37908().method_8396(null, pos, soundGroup.method_10595(), class_3419.field_15245, soundGroup.field_11540 * 0.5f, soundGroup.field_11539 * 0.8f)
            }
        }
    }

    override fun method_38846(): Boolean = true
}
