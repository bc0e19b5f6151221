package aaron.specciv.food

import net.minecraft.class_243
import net.minecraft.class_3222
import java.util.HashMap
import java.util.UUID
import kotlin.math.sqrt

/**
 * Walking and sprinting drain carbs.
 *
 * Distance travelled is measured from position changes between ticks.
 */
object MacroMovement {
    /**
     * Keyed by player UUID. Jumps over 3.0 against a stale stored position are dropped below.
     */
    private val last = HashMap<UUID, class_243>()

    fun tick(player: class_3222) {
        val now = player.method_19538()
        // The position is stored before the early returns, so a skipped tick still becomes the
        // next tick's starting point.
        val before = last.put(player.method_5667(), now) ?: return // first observed tick: nothing to measure yet

        // Nothing while riding, flying, gliding or off the ground.
        if (player.method_5765() || player.method_31549().field_7479 || player.method_6128() || !player.method_24828()) return

        val dx = now.field_1352 - before.field_1352
        val dz = now.field_1350 - before.field_1350
        val distance = sqrt(dx * dx + dz * dz) // horizontal metres moved this tick
        // Tiny moves are jitter; large ones are teleports.
        if (distance < 0.005 || distance > 3.0) return

        // Sprinting or swimming burns more than walking.
        val rate = if (player.method_5624() || player.method_5681()) MacroCosts.SPRINT_PER_BLOCK
            else MacroCosts.WALK_PER_BLOCK
        // Moving 1.0 gives 0.02, or 0.003 carbs after the 0.15 factor. The 0.1 rate gives 0.015.
        MacroManager.drainCarbs(player, distance * rate)
    }
}
