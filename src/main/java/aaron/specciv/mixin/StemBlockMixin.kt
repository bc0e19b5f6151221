package aaron.specciv.mixin

import aaron.specciv.growth.GrowthRules
import net.minecraft.class_2338
import net.minecraft.class_2513
import net.minecraft.class_2680
import net.minecraft.class_3218
import net.minecraft.class_5819
import org.spongepowered.asm.mixin.Mixin
import org.spongepowered.asm.mixin.injection.At
import org.spongepowered.asm.mixin.injection.ModifyVariable

@Mixin(class_2513::class)
abstract class StemBlockMixin {

    /**
     * Scales the first float local stored in the stem's random tick
     * (the growth speed) by the growth multiplier.
     */
    @ModifyVariable(
        method = ["method_9514"],
        at = At("STORE"),
        ordinal = 0
    )
    /**
     * A multiplier of 2 turns a growth speed of 1.5 into 3.0; a multiplier of 0 stores the floor
     * speed [GrowthRules.MIN_GROWTH_SPEED] for the rest of the tick.
     */
    private fun applyBiomeGrowthMultiplier(
        growthSpeed: Float,
        state: class_2680,
        level: class_3218,
        pos: class_2338,
        random: class_5819
    ): Float = (growthSpeed * GrowthRules.growthMultiplierFor(state, level, pos))
        .coerceAtLeast(GrowthRules.MIN_GROWTH_SPEED)
}
