package aaron.specciv.mixin

import aaron.specciv.growth.GrowthRules
import net.minecraft.class_2266
import net.minecraft.class_2338
import net.minecraft.class_2680
import net.minecraft.class_3218
import net.minecraft.class_5819
import org.spongepowered.asm.mixin.Mixin
import org.spongepowered.asm.mixin.injection.At
import org.spongepowered.asm.mixin.injection.Inject
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo

/**
 * Gates each cactus random tick on the biome growth multiplier: the tick only proceeds with a
 * probability equal to the multiplier.
 */
@Mixin(class_2266::class)
abstract class CactusBlockMixin {

    /**
     * Cancelling at HEAD skips the whole random tick, not just the growth step.
     */
    @Inject(method = ["method_9514"], at = [At("HEAD")], cancellable = true)
    private fun limitGrowthByBiome(
        state: class_2680,
        level: class_3218,
        pos: class_2338,
        random: class_5819,
        ci: CallbackInfo,
    ) {
        // The multiplier acts as a chance: at 0.25 about one tick in four proceeds, and at 0 or
        // below every tick is cancelled.
        val m: Float = GrowthRules.growthMultiplierFor(state, level, pos)

        // Chance to grow this (Biome) random tick: higher biom multiplier = more likely.
        if (random.method_43057() >= m) ci.cancel();
    }
}
