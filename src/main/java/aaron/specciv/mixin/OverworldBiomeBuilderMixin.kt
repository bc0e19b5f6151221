/*
 * Intercepts every call of method_38192 in class_6554 and, for two biome keys, emits one parameter
 * point built from fixed ranges instead of running the original body. For class_1972.field_29218,
 * the humidity and depth ranges are replaced. For class_1972.field_28107, the continentalness,
 * erosion and depth ranges are replaced. Any other key returns early, and the method runs
 * unchanged.
 */
package aaron.specciv.mixin

import com.mojang.datafixers.util.Pair
import net.minecraft.class_1959
import net.minecraft.class_1972
import net.minecraft.class_5321
import net.minecraft.class_6544
import net.minecraft.class_6554
import org.spongepowered.asm.mixin.Mixin
import org.spongepowered.asm.mixin.injection.At
import org.spongepowered.asm.mixin.injection.Inject
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo
import java.util.function.Consumer

@Mixin(class_6554::class)
class OverworldBiomeBuilderMixin {
    @Inject(
        method = ["method_38192"],
        at = [At("HEAD")],
        cancellable = true
    )
    private fun specciv_customCaves(
        consumer: Consumer<Pair<class_6544.class_4762, class_5321<class_1959>>>,
        temperature: class_6544.class_6546,
        humidity: class_6544.class_6546,
        continentalness: class_6544.class_6546,
        erosion: class_6544.class_6546,
        weirdness: class_6544.class_6546,
        offset: Float,
        biome: class_5321<class_1959>,
        ci: CallbackInfo
    ) {
        // The incoming ranges act as defaults; the branches below overwrite only their own ranges,
        // and the rest pass through as given.
        var humidityRange = humidity
        var continentalnessRange = continentalness
        var erosionRange = erosion
        // Null only on the early-return path, because both handled branches set it before it is
        // used.
        var depthRange: class_6544.class_6546? = null
        if (biome == class_1972.field_29218) {
            humidityRange = class_6544.class_6546.method_38121(0.85f, 0.98f)
            depthRange = class_6544.class_6546.method_38121(0.1f, 0.4f)
        } else if (biome == class_1972.field_28107) {
            continentalnessRange = class_6544.class_6546.method_38121(0.8f, 0.95f)
            depthRange = class_6544.class_6546.method_38121(0.5f, 0.9f)
            erosionRange = class_6544.class_6546.method_38121(-0.75f, 0.1f)
        } else {
            // Returning without cancelling lets the original method handle every other biome key.
            return
        }

        // Argument order must match the point builder: temperature, humidity, continentalness,
        // erosion, depth, weirdness, offset.
        // Temperature, weirdness and offset always pass through.
        consumer.accept(Pair.of(
            class_6544.method_38118(temperature, humidityRange, continentalnessRange, erosionRange, depthRange, weirdness, offset),
            biome
        ))
        // The cancel comes after the accept, so each handled biome gets exactly this one point and
        // the original body does not run.
        ci.cancel()
    }
}
