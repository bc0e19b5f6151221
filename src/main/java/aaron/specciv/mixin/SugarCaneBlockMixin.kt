package aaron.specciv.mixin

import aaron.specciv.growth.GrowthRules
import net.minecraft.class_2338
import net.minecraft.class_2523
import net.minecraft.class_2680
import net.minecraft.class_3218
import net.minecraft.class_5819
import org.spongepowered.asm.mixin.Mixin
import org.spongepowered.asm.mixin.injection.At
import org.spongepowered.asm.mixin.injection.Inject
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo

@Mixin(class_2523::class)
abstract class SugarCaneBlockMixin {

    /**
     * Gates sugar-cane growth: the random tick only proceeds when a random
     * float roll falls below the growth multiplier.
     *
     * If the multiplier is 0 the callback is always cancelled, so growth never occurs.
     */
    @Inject(method = ["method_9514"], at = [At("HEAD")], cancellable = true)
    private fun limitGrowthByBiome(
        state: class_2680,
        level: class_3218,
        pos: class_2338,
        random: class_5819,
        ci: CallbackInfo
    ) {
        val multiplier = GrowthRules.growthMultiplierFor(state, level, pos)
        // Cancelling at HEAD skips the whole random tick. A multiplier of 0.25 lets a tick proceed
        // only when the roll is under 0.25.
        if (random.method_43057() >= multiplier) ci.cancel()
    }
}
