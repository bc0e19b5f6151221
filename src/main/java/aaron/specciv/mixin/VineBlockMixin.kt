package aaron.specciv.mixin

import aaron.specciv.growth.GrowthRules
import kotlin.math.roundToInt
import kotlin.ranges.coerceAtLeast
import net.minecraft.class_2338
import net.minecraft.class_2541
import net.minecraft.class_2680
import net.minecraft.class_3218
import net.minecraft.class_5819
import org.spongepowered.asm.mixin.Mixin
import org.spongepowered.asm.mixin.injection.At
import org.spongepowered.asm.mixin.injection.Redirect

@Mixin(class_2541::class)
abstract class VineBlockMixin {

    /**
     * Intercepts every nextInt call inside the vine's random tick and divides
     * its bound by the growth multiplier.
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
        // Because the redirect matches every nextInt call, each roll in the tick is rescaled by
        // the same multiplier.
        val multiplier = GrowthRules.growthMultiplierFor(state, level, pos)
        // Int.MAX_VALUE replaces every roll in the tick, not only one.
        if (multiplier <= 0f) return Int.MAX_VALUE
        val customBound = (bound / multiplier).roundToInt().coerceAtLeast(1)
        // Example: bound 4 with multiplier 2.0 gives nextInt(2); multiplier 0.5 gives nextInt(8).
        return instance.method_43048(customBound)
    }
}
