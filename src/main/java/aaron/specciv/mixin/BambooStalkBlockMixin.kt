/*
 * Swaps the bound of the bamboo stalk's random-tick roll for one divided by the GrowthRules
 * multiplier, read from the stalk's state, level and position.
 */
package aaron.specciv.mixin

import aaron.specciv.growth.GrowthRules
import kotlin.math.roundToInt
import net.minecraft.class_2211
import net.minecraft.class_2338
import net.minecraft.class_2680
import net.minecraft.class_3218
import net.minecraft.class_5819
import org.spongepowered.asm.mixin.Mixin
import org.spongepowered.asm.mixin.injection.At
import org.spongepowered.asm.mixin.injection.Redirect

/**
 * Keeps the random roll vanilla bamboo uses, but scales its bound by the biome growth multiplier;
 * a non-positive multiplier stops growth.
 */
@Mixin(class_2211::class)
abstract class BambooStalkBlockMixin {

    @Redirect(
        method = ["method_9514"],
        at = At(value = "INVOKE", target = "Lnet/minecraft/class_5819;method_43048(I)I"),
    )
    /**
     * Only instance and bound come from the redirected call; the other parameters are the tick
     * method's own arguments.
     */
    private fun redirectGrowthChance(
        instance: class_5819,
        bound: Int,
        state: class_2680,
        level: class_3218,
        pos: class_2338,
        random: class_5819,
    ): Int {
        val multiplier: Float = GrowthRules.growthMultiplierFor(state, level, pos)
        if (multiplier <= 0.0f) return Int.MAX_VALUE

        // Multiplier 4 on bound 1 gives 0.25, which rounds to 0 and is raised to 1.
        val adjustedBound: Int = (bound / multiplier).roundToInt().coerceAtLeast(1)
        return instance.method_43048(adjustedBound)
    }
}
