/*
 * Feeds the block's growth multiplier into the double roll drawn in method_9514. The redirected
 * call still draws its roll from the same random source and then divides it by the multiplier, so
 * a multiplier below 1 gives a larger roll and one above 1 a smaller roll.
 */
package aaron.specciv.mixin

import aaron.specciv.growth.GrowthRules
import net.minecraft.class_2338
import net.minecraft.class_2680
import net.minecraft.class_3218
import net.minecraft.class_4865
import net.minecraft.class_5819
import org.spongepowered.asm.mixin.Mixin
import org.spongepowered.asm.mixin.injection.At
import org.spongepowered.asm.mixin.injection.Redirect

@Mixin(class_4865::class)
abstract class GrowingPlantHeadBlockMixin {
    @Redirect(
        method = ["method_9514"],
        at = At(
            value = "INVOKE",
            target = "Lnet/minecraft/class_5819;method_43058()D",
        ),
    )
    private fun redirectGrowthChance(
        instance: class_5819,
        state: class_2680,
        level: class_3218,
        pos: class_2338,
        random: class_5819,
    ): Double {
        val multiplier = GrowthRules.growthMultiplierFor(state, level, pos)
        val roll = instance.method_43058()
        if (multiplier <= 0.0f) return Double.MAX_VALUE
        // For example, a roll of 0.3 becomes 0.6 at multiplier 0.5 and 0.15 at 2.0.
        return roll / multiplier
    }
}
