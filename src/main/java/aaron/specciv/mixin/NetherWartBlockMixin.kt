/*
 * Replaces the bounded int roll in method_9514 with a roll whose bound is divided by the block's
 * growth multiplier, drawn from the same random source.
 */
package aaron.specciv.mixin

import aaron.specciv.growth.GrowthRules
import net.minecraft.class_2338
import net.minecraft.class_2421
import net.minecraft.class_2680
import net.minecraft.class_3218
import net.minecraft.class_5819
import org.spongepowered.asm.mixin.Mixin
import org.spongepowered.asm.mixin.injection.At
import org.spongepowered.asm.mixin.injection.Redirect
import kotlin.math.roundToInt

/** Scales the nether wart growth roll bound by the growth multiplier. */
@Mixin(class_2421::class)
abstract class NetherWartBlockMixin {
    @Redirect(
        method = ["method_9514"],
        at = At(
            value = "INVOKE",
            target = "Lnet/minecraft/class_5819;method_43048(I)I",
        ),
    )
    private fun redirectGrowthChance(
        instance: class_5819,
        bound: Int,
        state: class_2680,
        level: class_3218,
        pos: class_2338,
        random: class_5819,
    ): Int {
        val multiplier = GrowthRules.growthMultiplierFor(state, level, pos)
        // A multiplier of zero or less returns Int.MAX_VALUE without drawing from the random
        // source.
        if (multiplier <= 0.0f) return Int.MAX_VALUE
        // For example, bound 10 becomes 20 at multiplier 0.5 and 3 at 4.0, since 2.5 rounds up.
        // coerceAtLeast(1) keeps the bound positive when the multiplier is very large.
        val adjustedBound = (bound / multiplier).roundToInt().coerceAtLeast(1)
        return instance.method_43048(adjustedBound)
    }
}
