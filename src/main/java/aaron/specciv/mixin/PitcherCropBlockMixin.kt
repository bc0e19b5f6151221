/*
 * Scales the first float local stored in method_9514 by the block's growth multiplier and never
 * lets it fall below GrowthRules.MIN_GROWTH_SPEED.
 */
package aaron.specciv.mixin

import aaron.specciv.growth.GrowthRules
import net.minecraft.class_2338
import net.minecraft.class_2680
import net.minecraft.class_3218
import net.minecraft.class_5819
import net.minecraft.class_8237
import org.spongepowered.asm.mixin.Mixin
import org.spongepowered.asm.mixin.injection.At
import org.spongepowered.asm.mixin.injection.ModifyVariable

@Mixin(class_8237::class)
abstract class PitcherCropBlockMixin {
    /**
     * Applies after each assignment to float local ordinal 0, so the rest of method_9514 reads the
     * scaled value.
     */
    @ModifyVariable(
        method = ["method_9514"],
        at = At("STORE"),
        ordinal = 0,
    )
    private fun applyBiomeGrowthMultiplier(
        growthSpeed: Float,
        state: class_2680,
        level: class_3218,
        pos: class_2338,
        random: class_5819,
    ): Float {
        val multiplier = GrowthRules.growthMultiplierFor(state, level, pos)
        // For example, 4 at multiplier 0.5 becomes 2, and a multiplier of 0 gives the floor speed.
        return (growthSpeed * multiplier).coerceAtLeast(GrowthRules.MIN_GROWTH_SPEED)
    }
}
