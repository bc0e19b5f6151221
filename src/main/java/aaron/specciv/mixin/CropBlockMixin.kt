package aaron.specciv.mixin

import aaron.specciv.growth.GrowthRules
import net.minecraft.class_1972
import net.minecraft.class_2302
import net.minecraft.class_2338
import net.minecraft.class_2680
import net.minecraft.class_3218
import net.minecraft.class_5819
import net.minecraft.class_7923
import org.spongepowered.asm.mixin.Mixin
import org.spongepowered.asm.mixin.injection.At
import org.spongepowered.asm.mixin.injection.ModifyVariable

/**
 * Scales a crop's growth speed by the growth multiplier for its plant id and biome. A
 * [class_1972.field_9438] biome at the crop, or sampled every 4 blocks within a 10-block radius,
 * takes precedence over the crop's own biome.
 */
@Mixin(class_2302::class)
abstract class CropBlockMixin {

    /**
     * Rewrites the first float the tick stores, the growth speed, so the rest of the tick uses the
     * scaled value.
     */
    @ModifyVariable(
        method = ["method_9514"],
        at = At(value = "STORE"),
        ordinal = 0
    )
    private fun applyBiomeGrowthMultiplier(
        growthSpeed: Float,
        state: class_2680,
        level: class_3218,
        pos: class_2338,
        random: class_5819,
    ): Float {
        // Registry id string of the crop's block, the form GrowthRules.growthMultiplier is looked
        // up with.
        val plantId: String = class_7923.field_41175.method_10221(state.method_26204()).toString()

        // Biome at the crop's position, plains when it has no key
        var biomeId: String = level.method_23753(pos).method_40230()
            .map { it.method_29177().toString() }.orElse("minecraft:plains")
        val here = level.method_23753(pos)
        if (here.method_40225(class_1972.field_9438)) {
            biomeId = here.method_40230()
                .map { it.method_29177().toString() }.orElse(biomeId)
        }

        // One mutable position is reused for every sample instead of allocating one per sample.
        val mutable: class_2338.class_2339 = class_2338.class_2339()
        // Offsets -10, -6, -2, 2, 6, 10 at the crop's height; the crop's own column is covered by
        // the check above.
        for(dx in -10..10 step 4)
        {
            for(dz in -10..10 step 4)
            {
                // Drops samples outside the 10-block circle, e.g. (10, 6) gives 136 and is
                // skipped.
                if(dx*dx + dz*dz > 100)
                    continue;
                val neighbor = level.method_23753(mutable.method_10103(pos.method_10263() + dx, pos.method_10264(), pos.method_10260() + dz))
                if (neighbor.method_40225(class_1972.field_9438)) {
                    biomeId = neighbor.method_40230()
                        .map { it.method_29177().toString() }.orElse(biomeId)
                }
            }
        }

        val multiplier: Float = GrowthRules.growthMultiplier(plantId, biomeId)
        // Multiplier 2 doubles the speed; 0 or less gives the floor speed: growth all but stops.
        return (growthSpeed * multiplier).coerceAtLeast(GrowthRules.MIN_GROWTH_SPEED)
    }
}
