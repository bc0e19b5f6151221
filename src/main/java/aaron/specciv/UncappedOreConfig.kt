/*
 * Holds a list of targets, a size and an air-exposure discard chance, with a codec that maps them
 * to and from data under snake_case keys.
 */
package aaron.specciv

import com.mojang.serialization.Codec
import com.mojang.serialization.codecs.RecordCodecBuilder
import net.minecraft.class_3037
import net.minecraft.class_3124

data class UncappedOreConfig(val targets: List<class_3124.class_5876>, val size: Int, val discardChanceOnAirExposure: Float) : class_3037 {
    companion object {
        val CODEC: Codec<UncappedOreConfig> =
            RecordCodecBuilder.create { instance ->
                instance.group(
                    class_3124.class_5876.field_29067.listOf().fieldOf("targets").forGetter(UncappedOreConfig::targets),
                    Codec.intRange(0, 512).fieldOf("size").forGetter(UncappedOreConfig::size),
                    Codec.FLOAT.fieldOf("discard_chance_on_air_exposure").forGetter(UncappedOreConfig::discardChanceOnAirExposure),
                ).apply(instance, ::UncappedOreConfig)
            }
    }
}
