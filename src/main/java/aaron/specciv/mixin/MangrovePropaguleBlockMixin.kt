/*
 * Cancels method_9514 at its head unless a float drawn from the tick's own random source falls
 * below the block's growth multiplier. The draw is taken before the original body runs, so it also
 * advances the random source that body uses.
 */
package aaron.specciv.mixin

import aaron.specciv.growth.GrowthRules
import net.minecraft.class_2338
import net.minecraft.class_2680
import net.minecraft.class_3218
import net.minecraft.class_5819
import net.minecraft.class_7115
import org.spongepowered.asm.mixin.Mixin
import org.spongepowered.asm.mixin.injection.At
import org.spongepowered.asm.mixin.injection.Inject
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo

/** Skips mangrove propagule growth ticks according to the growth multiplier. */
@Mixin(class_7115::class)
abstract class MangrovePropaguleBlockMixin {
    @Inject(method = ["method_9514"], at = [At("HEAD")], cancellable = true)
    private fun limitGrowthByBiome(
        state: class_2680,
        level: class_3218,
        pos: class_2338,
        random: class_5819,
        ci: CallbackInfo,
    ) {
        val multiplier = GrowthRules.growthMultiplierFor(state, level, pos)
        // With multiplier 0.25, a roll of 0.1 lets the method run and a roll of 0.6 cancels it.
        if (random.method_43057() >= multiplier) ci.cancel()
    }
}
