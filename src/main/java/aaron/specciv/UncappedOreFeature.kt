package aaron.specciv

import com.mojang.serialization.Codec
import net.minecraft.class_2338
import net.minecraft.class_2350
import net.minecraft.class_3031
import net.minecraft.class_5821

/**
 * Places one ore vein around the origin: up to [UncappedOreConfig.size] blocks, with no cap on the
 * size beyond the one the config's codec applies. Each block replaces one that a target's rule
 * accepts with that target's state; a block exposed to air is skipped with the config's discard
 * chance.
 */
class UncappedOreFeature(codec: Codec<UncappedOreConfig>) : class_3031<UncappedOreConfig>(codec) {

    override fun method_13151(context: class_5821<UncappedOreConfig>): Boolean {
        val world = context.method_33652()
        val random = context.method_33654()
        val config = context.method_33656()
        val origin = context.method_33655()
        // The vein grows as a random walk from the origin, so it stays one connected body whose
        // reach follows its size.
        var pos: class_2338 = origin
        var placed = 0
        repeat(config.size) {
            val state = world.method_8320(pos)
            val target = config.targets.firstOrNull { it.field_29068.method_16768(state, random) }
            if (target != null && (!exposedToAir(context, pos) || random.method_43057() >= config.discardChanceOnAirExposure)) {
                world.method_8652(pos, target.field_29069, 2)
                placed++
            }
            pos = pos.method_10093(class_2350.entries[random.method_43048(6)])
        }
        return placed > 0
    }

    private fun exposedToAir(context: class_5821<UncappedOreConfig>, pos: class_2338): Boolean =
        class_2350.entries.any { context.method_33652().method_8320(pos.method_10093(it)).method_26215() }
}
