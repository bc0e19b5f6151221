@file:JvmName("PlacementTimingKt")

package aaron.specciv.placement

import aaron.specciv.goals.CustomHardness

import net.minecraft.class_2248

/**
 * Same map as CustomHardness.overrides; placement timing only tests key membership.
 */
val isIncluded: Map<class_2248, Float> = CustomHardness.overrides
