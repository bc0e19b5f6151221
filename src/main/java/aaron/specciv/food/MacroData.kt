/*
 * Holds a player's three macro amounts as an immutable value, with a codec that reads and writes
 * each one as a named double field.
 */
package aaron.specciv.food

import com.mojang.serialization.Codec
import com.mojang.serialization.codecs.RecordCodecBuilder

/** Three macros, each starting at [START] and capped at [MAX]. */
data class MacroData(val carbs: Double = START, val fat: Double = START, val protein: Double = START) {
    val total get() = carbs + fat + protein

    companion object {
        const val START = 10.0
        /**
         * Eating can lift a bar past its starting 10.0, up to 10.45.
         */
        const val MAX = 10.45

        val CODEC: Codec<MacroData> = RecordCodecBuilder.create { i ->
            i.group(
                Codec.DOUBLE.fieldOf("carbs").forGetter { it.carbs },
                Codec.DOUBLE.fieldOf("fat").forGetter { it.fat },
                Codec.DOUBLE.fieldOf("protein").forGetter { it.protein },
            ).apply(i, ::MacroData)
        }
    }
}
