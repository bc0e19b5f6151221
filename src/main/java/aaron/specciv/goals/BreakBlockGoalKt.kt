@file:JvmName("BreakBlockGoalKt")

package aaron.specciv.goals

import net.minecraft.class_2248

// Per-block hardness values used in place of the block's own hardness when computing break time
val customHardnesses: Map<class_2248, Float> = CustomHardness.overrides
