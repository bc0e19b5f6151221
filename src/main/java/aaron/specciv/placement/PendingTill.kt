package aaron.specciv.placement

import java.util.UUID

import net.minecraft.class_2680

/**
 * An in-flight till. Stored on the SOIL block position. Ticked by [PlacementTicker]: each
 * server tick adds 1 to [elapsedTicks]; once it reaches [totalTicks], the player earns
 * 1 farming XP and is drained 0.04 protein.
 *
 * Cancels, reverting the soil to dirt, if the player moves more than
 * [PlacementTicker.CANCEL_DISTANCE_SQ] from ([anchorX], [anchorY], [anchorZ]).
 */
data class PendingTill(
    val playerId: UUID,
    val anchorX: Double,
    val anchorY: Double,
    val anchorZ: Double,
    val finalState: class_2680,
    var elapsedTicks: Int,
    val totalTicks: Int,
    var lastStage: Int = -1,
)
