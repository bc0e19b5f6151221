/*
 * Gates each chorus flower random tick on a single roll against the GrowthRules multiplier for its
 * state and position.
 */
package aaron.specciv.mixin

import aaron.specciv.growth.GrowthRules
import net.minecraft.class_2279
import net.minecraft.class_2338
import net.minecraft.class_2680
import net.minecraft.class_3218
import net.minecraft.class_5819
import org.spongepowered.asm.mixin.Mixin
import org.spongepowered.asm.mixin.injection.At
import org.spongepowered.asm.mixin.injection.Inject
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo

/**
 * Rolls the biome growth multiplier up front and cancels the chorus flower's random tick when the
 * roll fails.
 */
@Mixin(class_2279::class)
abstract class ChorusFlowerBlockMixin {

    /**
     * HEAD injection, so a cancel skips the whole vanilla tick.
     */
    @Inject(method = ["method_9514"], at = [At("HEAD")], cancellable = true)
    private fun limitGrowthByBiome(
        state: class_2680,
        level: class_3218,
        pos: class_2338,
        random: class_5819,
        ci: CallbackInfo,
    ) {
        val multiplier: Float = GrowthRules.growthMultiplierFor(state, level, pos)
        // Multiplier 0.25: a roll of 0.3 cancels the tick, 0.1 lets it run; any roll at or above a
        // zero multiplier cancels.
        if (random.method_43057() >= multiplier) ci.cancel()
    }
}
