/*
 * Lets a mob that has a target, but has stayed on one block position, pick a block beside or above
 * it and break it over many calls. method_6264 counts the stuck checks, picks a block from the
 * target's height relative to the mob, and stores targetPos and totalBreakTime. method_6269 resets
 * the counters, and method_6268 then advances breakTime, sends crack progress and removes the
 * block at the end. method_6266 continues only while the block remains, the mob is within 3 blocks
 * and no path reaches the target. method_6270 clears the crack display and the stuck tracking.
 */
package aaron.specciv.goals

import java.util.EnumSet

import kotlin.math.roundToInt

import net.minecraft.class_1267
import net.minecraft.class_1308
import net.minecraft.class_1309
import net.minecraft.class_1352
import net.minecraft.class_1928
import net.minecraft.class_2248
import net.minecraft.class_2338
import net.minecraft.class_2350
import net.minecraft.class_2498
import net.minecraft.class_3419

// Per-block hardness values used in place of the block's own hardness when computing break time
val customHardnesses: Map<class_2248, Float> = CustomHardness.overrides

class BreakBlockGoal(private val mob: class_1308) : class_1352() {

    private var targetPos: class_2338? = null
    private var breakTime = 0
    private var totalBreakTime = 0
    private var lastBreakProgress = -1
    private var lastCheckedPos: class_2338? = null
    private var stuckTicks = 0
    /**
     * stuckTicks counts method_6264 calls, not time. A call at a new position sets it to 0, so six
     * consecutive calls at one position are needed to reach 5.
     */
    private val stuckThreshold = 5
    private var reachRecheckCooldown = 0
    /**
     * The cooldown counts down from 15 before each check, so a path is built on every 16th call of
     * method_6266.
     */
    private val reachRecheckInterval = 15

    init {
        method_6265(EnumSet.of(class_1352.class_4134.field_18405))
    }

    override fun method_6264(): Boolean {
        if (!mob.method_37908().method_8450().method_8355(class_1928.field_19388)) return false
        val difficulty = mob.method_37908().method_8407()
        // computeBreakTime also returns 0 for any difficulty outside its three cases, which makes
        // this method return false as well.
        if (difficulty == class_1267.field_5801) return false

        val target = mob.method_5968()

        // without a target, reset the stuck tracking
        if (target == null) {
            stuckTicks = 0
            lastCheckedPos = null
            return false
        }

        // count how long the mob has stayed on the same block
        val currentPos = mob.method_24515()
        if (currentPos == lastCheckedPos) {
            stuckTicks++
        } else {
            stuckTicks = 0
            lastCheckedPos = currentPos
        }

        if (stuckTicks < stuckThreshold) return false

        // check the block in front of the mob and above the head
        val direction = directionTowards(target) ?: return false
        // feetPos and the positions built from it lie one step along direction from the mob's
        // position. topPos and babyPos are built from the mob's own position instead.
        val feetPos = mob.method_24515().method_10093(direction)
        val headPos = feetPos.method_10084()
        val underPos = feetPos.method_10074()
        val abovePos = headPos.method_10084()
        val topPos = mob.method_24515().method_10084().method_10084()
        val babyPos = mob.method_24515().method_10084()

        // headPos is tried whatever the height difference, so the branches below run only when it
        // holds nothing breakable.
        var breakPos = findBreakableBlock(headPos)
        if (breakPos == null) {
            // A difference of at least one unit either way picks a branch; a target 0.6 above
            // falls through to the level case.
            val playerIsHigher = target.method_23318() - mob.method_23318() >= 1
            val playerIsLower = target.method_23318() - mob.method_23318() <= -1

            if (playerIsHigher) {
                // Player is above
                if (mob.method_6109()) {
                    // babyPos is tried before headPos when method_6109 returns true.
                    breakPos = findBreakableBlock(babyPos) ?: findBreakableBlock(headPos) ?: return false
                } else {
                    breakPos = findBreakableBlock(headPos) ?:
                            findBreakableBlock(topPos) ?:
                            findBreakableBlock(abovePos) ?:
                            return false
                }
            } else if (playerIsLower) {
                // Player is below
                breakPos = findBreakableBlock(underPos) ?:
                        findBreakableBlock(feetPos) ?:
                        return false
            } else {
                // Player is level
                if (mob.method_6109()) {
                    breakPos = findBreakableBlock(feetPos) ?: return false
                } else {
                    // This is the only branch that can leave breakPos null instead of returning,
                    // which the check below handles.
                    breakPos = findBreakableBlock(headPos) ?: findBreakableBlock(feetPos)
                }
            }
        }

        if (breakPos == null) return false

        targetPos = breakPos
        totalBreakTime = computeBreakTime(breakPos, difficulty)
        return totalBreakTime > 0
    }

    private fun directionTowards(target: class_1309): class_2350? {
        val dx = target.method_23317() - mob.method_23317()
        val dz = target.method_23321() - mob.method_23321()
        val distSqr = dx * dx + dz * dz
        // Below 0.01 blocks of horizontal separation (1E-4 squared) no direction is chosen, so a
        // target directly above or below stops the goal.
        if (distSqr < 1E-4) return null
        return class_2350.method_10142(dx, 0.0, dz)
    }

    private fun findBreakableBlock(pos: class_2338): class_2338? {
        val state = mob.method_37908().method_8320(pos)
        if (state.method_26215()) return null
        val hardness = state.method_26214(mob.method_37908(), pos)
        // Air is excluded before hardness is read, and any negative hardness excludes the block.
        if (hardness < 0) return null
        return pos
    }

    private fun computeBreakTime(pos: class_2338, difficulty: class_1267): Int {
        val state = mob.method_37908().method_8320(pos)
        // Custom override or vanilla default destroy speed
        val hardness: Float = (customHardnesses[state.method_26204()]
            ?: state.method_26214(mob.method_37908(), pos))

        // Harder difficulties break blocks faster
        val ticksPerSecond = when (difficulty) {
            class_1267.field_5807 -> 10
            class_1267.field_5802 -> 25
            class_1267.field_5805 -> 40
            else -> return 0
        }

        // The result counts calls of method_6268: hardness 1.5 in the 25 case gives 1.5 * 25 * 20
        // = 750.
        return (hardness * ticksPerSecond * 20).roundToInt()
    }

    private fun pathNowReaches(): Boolean {
        val target = mob.method_5968() ?: return false
        val path = mob.method_5942().method_6349(target, 0)
        // A null path counts as not reaching.
        return path != null && path.method_21655()
    }

    override fun method_6266(): Boolean {
        val pos = targetPos ?: return false
        if (mob.method_37908().method_8320(pos).method_26215()) return false
        if (breakTime > totalBreakTime) return false

        if (reachRecheckCooldown > 0) {
            reachRecheckCooldown--
        } else {
            reachRecheckCooldown = reachRecheckInterval
            // When a path reaches the target, the goal ends with the block only partly broken, and
            // method_6270 then clears its crack display.
            if (pathNowReaches()) return false
        }

        val dx = mob.method_23317() - (pos.method_10263() + 0.5)
        val dy = mob.method_23318() - (pos.method_10264() + 0.5)
        val dz = mob.method_23321() - (pos.method_10260() + 0.5)
        // 9.0 is 3 squared, so the mob must stay within 3 blocks of the block's centre.
        return (dx * dx + dy * dy + dz * dz) <= 9.0
    }

    override fun method_6269() {
        breakTime = 0
        lastBreakProgress = -1
        // Resetting here keeps a new block from inheriting progress, and restarting the cooldown
        // delays the first path check.
        reachRecheckCooldown = reachRecheckInterval
    }

    override fun method_6270() {
        targetPos?.let {
            // Sends -1, outside the 0 to 10 range that method_6268 sends for the same position.
            mob.method_37908().method_8517(mob.method_5628(), it, -1)
        }
        targetPos = null
        stuckTicks = 0
        lastCheckedPos = null
    }

    override fun method_6268() {
        val pos = targetPos ?: return
        val state = mob.method_37908().method_8320(pos)
        val soundType = state.method_26231()
        val isGlass = soundType == class_2498.field_11537

        // Sounds and the method_6104 call happen only on calls where method_43048(10) returns 0.
        if (mob.method_6051().method_43048(10) == 0) {
            if (isGlass) {
                mob.method_37908().method_8396(
                    null,
                    pos,
                    soundType.method_10595(),
                    class_3419.field_15245,
                    soundType.field_11540 * 0.5f,
                    soundType.field_11539 * 0.8f
                )
            } else {
                if (mob.method_6051().method_43057() < 0.2f) {
                    mob.method_37908().method_20290(1019, pos, 0)
                } else {
                    mob.method_37908().method_8396(
                        null,
                        pos,
                        soundType.method_10596(),
                        class_3419.field_15245,
                        soundType.field_11540 * 0.5f,
                        soundType.field_11539 * 0.5f
                    )
                }
            }
            if (!mob.field_6252) {
                mob.method_6104(mob.method_6058())
            }
        }

        breakTime++
        val progress = ((breakTime.toFloat() / totalBreakTime) * 10.0f).toInt()

        mob.method_37908().method_8517(mob.method_5628(), pos, progress)

        // After this, method_6266 stops the goal once the state at pos reports method_26215, or
        // once breakTime exceeds totalBreakTime.
        if (breakTime >= totalBreakTime) {
            mob.method_37908().method_8650(pos, false)
            mob.method_37908().method_20290(1021, pos, 0)
            if (isGlass) {
                mob.method_37908().method_8396(
                    null,
                    pos,
                    soundType.method_10595(),
                    class_3419.field_15245,
                    soundType.field_11540 * 0.5f,
                    soundType.field_11539 * 0.8f
                )
            }
        }
    }

    override fun method_38846(): Boolean {
        return true
    }
}
