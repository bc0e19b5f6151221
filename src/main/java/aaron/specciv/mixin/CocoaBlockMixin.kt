/*
 * Replaces the cocoa pod's random-tick roll with one whose bound is divided by the GrowthRules
 * multiplier for its state, level and position.
 */
package aaron.specciv.mixin

import aaron.specciv.growth.GrowthRules
import kotlin.math.roundToInt
import net.minecraft.class_2282
import net.minecraft.class_2338
import net.minecraft.class_2680
import net.minecraft.class_3218
import net.minecraft.class_5819
import org.spongepowered.asm.mixin.Mixin
import org.spongepowered.asm.mixin.injection.At
import org.spongepowered.asm.mixin.injection.Redirect

/**
 * Scales the cocoa pod's random growth roll by the biome growth multiplier; a non-positive
 * multiplier stops growth.
 */
@Mixin(class_2282::class)
abstract class CocoaBlockMixin {

    @Redirect(
        method = ["method_9514"],
        at = At(value = "INVOKE", target = "Lnet/minecraft/class_5819;method_43048(I)I"),
    )
    private fun redirectGrowthChance(
        instance: class_5819,
        bound: Int,
        state: class_2680,
        level: class_3218,
        pos: class_2338,
        random: class_5819,
    ): Int {
        val multiplier: Float = GrowthRules.growthMultiplierFor(state, level, pos)
        // Int.MAX_VALUE is returned without rolling, and the division below never gets a zero or
        // negative divisor.
        if (multiplier <= 0.0f) return Int.MAX_VALUE

        // Bound 10, multiplier 3: 3.33 rounds to 3; multiplier 0.25 gives 40.
        val adjustedBound: Int = (bound / multiplier).roundToInt().coerceAtLeast(1)
        return instance.method_43048(adjustedBound)
    }
}
