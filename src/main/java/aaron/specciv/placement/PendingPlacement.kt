package aaron.specciv.placement

import java.util.UUID

import net.minecraft.class_2680

/**
 * In-flight "crafted over time" placement. Ticked by [PlacementTicker]: each server tick adds 1
 * to [elapsedTicks]; once it reaches [totalTicks], the placement completes and the player is
 * granted the matching skill and drained protein.
 */
data class PendingPlacement(
    val playerId: UUID,
    val anchorX: Double,
    val anchorY: Double,
    val anchorZ: Double,
    val state: class_2680,
    var elapsedTicks: Int,
    /** Server ticks needed to complete the placement. */
    val totalTicks: Int,
    /** Last applied break-crack stage (0..9), or -1 if none. Cached to avoid resending it every tick. */
    var lastStage: Int = -1,
)
