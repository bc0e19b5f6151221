package aaron.specciv.food

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents
import net.minecraft.class_3222
import net.minecraft.class_8111

/**
 * Macro drains apart from movement (see [MacroMovement]):
 *  - attacking: drains protein
 *  - mining: drains protein
 */
object MacroHooks {
    fun register() {
        // Attacking drains protein.
        ServerLivingEntityEvents.ALLOW_DAMAGE.register { _, source, _ ->
            val attacker = source.method_5529()
            if (attacker is class_3222 && source.method_49708(class_8111.field_42320)) {
                // 0.1 becomes 0.015 protein after the 0.15 factor in drainProtein.
                MacroManager.drainProtein(attacker, MacroCosts.ATTACK)
            }
            // Always true, so this listener never blocks the damage.
            true
        }

        // Mining drains protein.
        PlayerBlockBreakEvents.AFTER.register { _, player, _, _, _ ->
            if (player is class_3222) MacroManager.drainProtein(player, MacroCosts.BREAK_BLOCK)
        }
    }
}
