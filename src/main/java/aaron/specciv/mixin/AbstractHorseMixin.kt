package aaron.specciv.mixin

import net.minecraft.class_1496
import net.minecraft.class_3532
import net.minecraft.class_5819
import org.spongepowered.asm.mixin.Mixin
import org.spongepowered.asm.mixin.injection.At
import org.spongepowered.asm.mixin.injection.Redirect
import kotlin.math.abs

/**
 * Replaces the roll for each bred offspring attribute: the average of the clamped parents plus a
 * random offset (mean of three rolls minus 0.4) scaled by the parents' gap and a margin of 35% of the
 * attribute range, clamped to the range.
 */
@Mixin(class_1496::class)
abstract class AbstractHorseMixin {

    @Redirect(
        method = ["method_49124"],
        at = At(
            value = "INVOKE",
            target = "Lnet/minecraft/class_1496;method_49123(DDDDLnet/minecraft/class_5819;)D",
        ),
    )
    private fun redirectOffspringAttributeCalculation(
        parentA: Double,
        parentB: Double,
        min: Double,
        max: Double,
        randomSource: class_5819,
    ): Double {
        // An empty or inverted range is rejected rather than clamped, since the margin and clamps
        // below need max above min.
        if (max <= min) throw IllegalArgumentException("Incorrect range for an attribute")

        val a: Double = class_3532.method_15350(parentA, min, max)
        val b: Double = class_3532.method_15350(parentB, min, max)

        val margin: Double = 0.35 * (max - min)
        val spread: Double = (abs(a - b) + margin)

        val parentAverage: Double = ((a + b) / 2.0)

        // Averaging three rolls bunches the offset near the middle; with rolls averaging 0.5 it is
        // 0.1. Example on range 0..1, parents 0.4 and 0.6: spread 0.55, average 0.5, result 0.5 +
        // 0.055 = 0.555.
        var offset: Double = (randomSource.method_43058() + randomSource.method_43058() + randomSource.method_43058()) / 3.0
        offset -= 0.40

        val baseValue: Double = parentAverage + (spread * offset)

        if (baseValue > max) return max
        if (baseValue < min) return min
        return baseValue
    }
}
