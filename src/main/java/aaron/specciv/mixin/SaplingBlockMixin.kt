package aaron.specciv.mixin

import aaron.specciv.growth.GrowthRules
import kotlin.math.roundToInt
import kotlin.ranges.coerceAtLeast
import net.minecraft.class_2338
import net.minecraft.class_2473
import net.minecraft.class_2680
import net.minecraft.class_3218
import net.minecraft.class_5819
import org.spongepowered.asm.mixin.Mixin
import org.spongepowered.asm.mixin.injection.At
import org.spongepowered.asm.mixin.injection.Redirect

@Mixin(class_2473::class)
abstract class SaplingBlockMixin {

    /**
     * Intercepts the random nextInt roll inside the sapling's random tick.
     *
     * The bound is divided by the growth multiplier, so a higher multiplier makes growth more likely.
     * If growthMultiplierFor returns 0 or less we return [Int.MAX_VALUE] so the roll never succeeds.
     */
    @Redirect(
        method = ["method_9514"],
        at = At(
            value = "INVOKE",
            target = "Lnet/minecraft/class_5819;method_43048(I)I"
        )
    )
    private fun redirectGrowthChance(
        instance: class_5819,
        bound: Int,
        state: class_2680,
        level: class_3218,
        pos: class_2338,
        random: class_5819
    ): Int {
        // roundToInt throws on NaN, so the multiplier must be a real number.
        val multiplier = GrowthRules.growthMultiplierFor(state, level, pos)
        if (multiplier <= 0f) return Int.MAX_VALUE  // never grow
        // Scale the bound so the resulting probability is multiplier/bound.
        // coerceAtLeast prevents a zero bound.
        val customBound = (bound / multiplier).roundToInt().coerceAtLeast(1)
        // Example: bound 7 with multiplier 2 gives 3.5, rounded to 4; multiplier 0.5 gives 14. A
        // multiplier above twice the bound rounds to 0, is raised to 1, and the roll always
        // returns 0.
        return instance.method_43048(customBound)
    }
}
