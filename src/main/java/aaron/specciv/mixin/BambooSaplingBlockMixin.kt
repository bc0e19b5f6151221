/*
 * Redirects the bounded random roll in the bamboo sapling's random tick, dividing its bound by the
 * GrowthRules multiplier for this block and position.
 */
package aaron.specciv.mixin

import aaron.specciv.growth.GrowthRules
import kotlin.math.roundToInt
import net.minecraft.class_2202
import net.minecraft.class_2338
import net.minecraft.class_2680
import net.minecraft.class_3218
import net.minecraft.class_5819
import org.spongepowered.asm.mixin.Mixin
import org.spongepowered.asm.mixin.injection.At
import org.spongepowered.asm.mixin.injection.Redirect

/**
 * Scales the bamboo sapling's random growth roll by the biome growth multiplier; a non-positive
 * multiplier stops growth.
 */
@Mixin(class_2202::class)
abstract class BambooSaplingBlockMixin {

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
        // Skips the roll and keeps the division below from seeing a zero or negative divisor.
        if (multiplier <= 0.0f) return Int.MAX_VALUE

        // Bound 5, multiplier 2: 2.5 rounds to 3; multiplier 0.5 gives 10. The floor of 1 keeps
        // the bound positive.
        val adjustedBound: Int = (bound / multiplier).roundToInt().coerceAtLeast(1)
        return instance.method_43048(adjustedBound)
    }
}
