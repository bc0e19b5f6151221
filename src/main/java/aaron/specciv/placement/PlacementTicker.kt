/*
 * Advances timed block work once per server tick from two shared maps, doing tills first and then
 * placements. Each entry is keyed by dimension and block position. An entry is cancelled when its
 * world or player is gone, when the player is in another world, or when the player strays past 1.5
 * blocks from the anchor; placements also cancel on upward velocity above 0.1. Cancelled
 * placements drop their item and cancelled tills revert to dirt. Completed work clears the crack
 * overlay and rewards the player.
 */
package aaron.specciv.placement

import aaron.specciv.food.MacroManager
import aaron.specciv.skill.SkillDataSync
import aaron.specciv.skill.SkillType

import net.minecraft.class_1799
import net.minecraft.class_2246
import net.minecraft.class_2248
import net.minecraft.class_2398
import net.minecraft.class_3218
import net.minecraft.class_3222
import net.minecraft.server.MinecraftServer

/**
 * Server-tick driver for time-only crafted-over-time placements.
 *
 *  - every server tick, increment each pending's elapsed ticks by 1
 *  - check movement gate (cancel if player moved too far or is moving upwards)
 *  - update break-crack stage overlay
 *  - on completion: plays particles, drains protein and grants the matching skill
 */
object PlacementTicker {

    /**
     * Squared so distances compare without a square root: 1.5 blocks gives 2.25.
     */
    private const val CANCEL_DISTANCE_SQ = 1.5 * 1.5

    fun tick(server: MinecraftServer) {
        tickTills(server)
        if (PendingPlacements.active.isEmpty()) return
        // Entries are removed through the iterator, because removing from the map directly while
        // looping would throw ConcurrentModificationException.
        val iterator = PendingPlacements.active.entries.iterator()
        while (iterator.hasNext()) {
            val (key, data) = iterator.next()
            // With no world for the dimension there is nothing to clean up, so the entry is just
            // dropped.
            val level = server.method_3847(key.dimension) ?: run { iterator.remove(); continue }
            val player = server.method_3760().method_14602(data.playerId)
            // Worlds are compared by identity, so a player who changed dimension is treated like
            // one who left.
            if (player == null || player.method_37908() !== level) {
                cancelPlacement(level, key, data)
                iterator.remove()
                continue
            }
            val dx = player.method_23317() - data.anchorX
            val dy = player.method_23318() - data.anchorY
            val dz = player.method_23321() - data.anchorZ
            val movedSq = dx * dx + dy * dy + dz * dz
            // Example: standing 1 block east and 1 block up gives 2.0, which is under 2.25, so
            // work continues unless the player is rising faster than 0.1.
            if (movedSq > CANCEL_DISTANCE_SQ || player.method_18798().method_10214() > 0.1) {
                cancelPlacement(level, key, data)
                iterator.remove()
                continue
            }

            // Counted before progress is computed, so the final tick reaches totalTicks and
            // completes in this same pass.
            data.elapsedTicks++

            // Crack stage counts down from 9 to 0 as progress grows.
            val progress = (data.elapsedTicks.toFloat() / data.totalTicks).coerceIn(0f, 1f)
            // Example with totalTicks 40: elapsed 1 gives 0.225, so stage 9; elapsed 20 gives 4.5,
            // so stage 5; elapsed 40 gives stage 0. A totalTicks of 0 yields Infinity, which is
            // coerced to 1, so the entry completes on its first tick.
            val stage = (9 - (progress * 9).toInt()).coerceIn(0, 9)
            // lastStage starts at -1, so the first tick always sends a stage.
            if (stage != data.lastStage) {
                // The key's hash is the overlay id, so a later call with the same id and -1 clears
                // exactly this overlay.
                level.method_8517(key.hashCode(), key.pos, stage)
                data.lastStage = stage
            }

            // Completion follows the stage update, so stage 0 is sent and then cleared within the
            // same tick.
            if (data.elapsedTicks >= data.totalTicks) {
                completePlacement(level, key, data, player)
                iterator.remove()
            }
        }
    }

    /**
     * Hoe-till pendings — placement-style ticking but use Farming. Cancel, reverting the soil
     * to dirt, if the player moves too far.
     */
    private fun tickTills(server: MinecraftServer) {
        // Unlike placements, tills have no upward-velocity check and drop no item; a cancelled
        // till becomes the default dirt state instead.
        if (PendingTills.active.isEmpty()) return
        val iterator = PendingTills.active.entries.iterator()
        while (iterator.hasNext()) {
            val (key, data) = iterator.next()
            val level = server.method_3847(key.dimension) ?: run { iterator.remove(); continue }
            val player = server.method_3760().method_14602(data.playerId)
            if (player == null || player.method_37908() !== level) {
                // Player gone or in another world — clear any partial stage and revert to dirt.
                level.method_8517(key.hashCode(), key.pos, -1)
                level.method_8652(key.pos, class_2246.field_10566.method_9564(), 11)
                iterator.remove()
                continue
            }
            val dx = player.method_23317() - data.anchorX
            val dy = player.method_23318() - data.anchorY
            val dz = player.method_23321() - data.anchorZ
            val movedSq = dx * dx + dy * dy + dz * dz
            if (movedSq > CANCEL_DISTANCE_SQ) {
                // Cancel: clear the crack overlay, revert any partial work to dirt.
                level.method_8517(key.hashCode(), key.pos, -1)
                level.method_8652(key.pos, class_2246.field_10566.method_9564(), 11)
                iterator.remove()
                continue
            }

            data.elapsedTicks++

            val progress = (data.elapsedTicks.toFloat() / data.totalTicks).coerceIn(0f, 1f)
            val stage = (9 - (progress * 9).toInt()).coerceIn(0, 9)
            if (stage != data.lastStage) {
                level.method_8517(key.hashCode(), key.pos, stage)
                data.lastStage = stage
            }

            // Completion clears the overlay, spawns particles at the block centre (+0.5 on each
            // axis), grants 1.0 Farming and then drains 0.04 protein.
            if (data.elapsedTicks >= data.totalTicks) {
                level.method_8517(key.hashCode(), key.pos, -1)
                level.method_14199(
                    class_2398.field_11203,
                    key.pos.method_10263() + 0.5, key.pos.method_10264() + 0.5, key.pos.method_10260() + 0.5,
                    3, 0.3, 0.3, 0.3, 0.02,
                )
                SkillDataSync.grant(player, SkillType.FARMING, 1.0)
                MacroManager.drainProtein(player, 0.04)
                iterator.remove()
            }
        }
    }

    private fun cancelPlacement(
        level: class_3218,
        key: PlacementKey,
        data: PendingPlacement,
    ) {
        level.method_8517(key.hashCode(), key.pos, -1)
        // The stack comes from the stored state rather than the world, and it is built before the
        // block is cleared.
        val dropStack = class_1799(data.state.method_26204().method_8389())
        level.method_8650(key.pos, false)
        class_2248.method_9577(level, key.pos, dropStack)
    }

    private fun completePlacement(
        level: class_3218,
        key: PlacementKey,
        data: PendingPlacement,
        player: class_3222,
    ) {
        level.method_8517(key.hashCode(), key.pos, -1)
        level.method_14199(
            class_2398.field_11203,
            key.pos.method_10263() + 0.5, key.pos.method_10264() + 0.5, key.pos.method_10260() + 0.5,
            3, 0.3, 0.3, 0.3, 0.02,
        )
        // Protein is drained on every completion, even when no skill below matches.
        MacroManager.drainProtein(player, 0.04)
        // Checks run in order, so a state matching several predicates grants only the first of
        // Carpentry, Masonry and Farming.
        val skill = when {
            PlacementTiming.grantsCarpentry(data.state) -> SkillType.CARPENTRY
            PlacementTiming.grantsMasonry(data.state) -> SkillType.MASONRY
            PlacementTiming.grantsFarming(data.state) -> SkillType.FARMING
            else -> null
        }
        if (skill != null) SkillDataSync.grant(player, skill, 1.0)
    }
}
