package aaron.specciv.mixin

import aaron.specciv.growth.GrowthRules
import kotlin.math.roundToInt
import kotlin.ranges.coerceAtLeast
import net.minecraft.class_2338
import net.minecraft.class_2680
import net.minecraft.class_3218
import net.minecraft.class_3830
import net.minecraft.class_5819
import org.spongepowered.asm.mixin.Mixin
import org.spongepowered.asm.mixin.injection.At
import org.spongepowered.asm.mixin.injection.Redirect

@Mixin(class_3830::class)
abstract class SweetBerryBushBlockMixin {

    /**
     * Intercepts [net.minecraft.class_5819.method_43048] (nextInt) inside
     * the bush's random tick. The bound is divided by the growth multiplier,
     * so the effective probability scales with growthMultiplierFor.
     * A multiplier of 0 or less yields Int.MAX_VALUE, guaranteeing failure.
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
        // Example: bound 5 with multiplier 2.0 gives 2.5, rounded to 3; multiplier 0.5 gives 10.
        // Any quotient below 0.5 rounds to 0 and is raised to 1.
        val customBound = (bound / multiplier).roundToInt().coerceAtLeast(1)
        return instance.method_43048(customBound)
    }
}
