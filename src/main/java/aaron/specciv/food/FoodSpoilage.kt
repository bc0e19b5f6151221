package aaron.specciv.food

import net.minecraft.class_1799
import net.minecraft.class_3222
import net.minecraft.class_5819
import kotlin.math.pow

/**
 * Food spoilage: the shared roll that every aging path reuses, and the aging of a player's carried
 * food. Decay follows the item's half-life ([ShelfLife]); spoiled food becomes [ExpiredFood].
 */
object FoodSpoilage {
    /** Global multiplier for the spoilage rate. 1.0 = real time. */
    var timeScale = 1.0

    /**
     * Rolls how many of [stack]'s items have spoiled after [elapsedTicks] of decay, each with
     * survival probability `0.5 ^ (elapsedTicks * timeScale * rateFactor / halfLife)`. Returns 0
     * for non-perishable items.
     */
    fun rollSpoiled(stack: class_1799, elapsedTicks: Double, rateFactor: Double, random: class_5819): Int {
        val halfLife = ShelfLife.halfLifeTicks(stack) ?: return 0
        val k =
            elapsedTicks * timeScale *
                rateFactor /
                halfLife
        // For example, 24000 elapsed ticks, timeScale 1, rate 1 and a half-life of 24000 give k =
        // 1 and survival 0.5.
        val pSurvive = 0.5.pow(k)
        val pSpoil = 1.0 - pSurvive
        // Zero elapsed time, a zero rate or a zero timeScale gives pSpoil 0, so no items are
        // rolled.
        if (pSpoil <= 0.0) return 0
        var spoiled = 0
        // Each item rolls on its own, so the result varies around count × pSpoil.
        repeat(stack.method_7947()) { if (random.method_43058() < pSpoil) spoiled++ }
        return spoiled
    }

    /**
     * Spoils [player]'s carried stacks (main inventory and offhand, not armor) for [elapsedTicks].
     * Skips creative and spectator.
     */
    fun agePlayer(player: class_3222, elapsedTicks: Double) {
        if (player.method_7337() || player.method_7325()) return
        val inventory = player.method_31548()
        var spoiledTotal = 0
        for (list in listOf(inventory.field_7547, inventory.field_7544)) {
            for (stack in list) {
                if (stack.method_7960()) continue
                // A rate factor of 1.0 means carried food gets no cold slowdown.
                val spoiled = rollSpoiled(stack, elapsedTicks, 1.0, player.method_6051())
                if (spoiled > 0) {
                    // Spoiled items leave their stacks here and come back as one combined expired
                    // stack below.
                    stack.method_7934(spoiled)
                    spoiledTotal += spoiled
                }
            }
        }
        // All spoiled items come back as expired food.
        if (spoiledTotal > 0) {
            inventory.method_7398(ExpiredFood.create(spoiledTotal))
        }
    }
}
