/*
 * Hooks the end of block placement: on a successful result by a class_3222 player it drains
 * protein, works out a per-player placement duration from the skill data and, when positive,
 * records a PendingPlacement in the shared PendingPlacements.active map.
 */
package aaron.specciv.mixin

import aaron.specciv.food.MacroCosts
import aaron.specciv.food.MacroManager
import aaron.specciv.placement.PendingPlacement
import aaron.specciv.placement.PendingPlacements
import aaron.specciv.placement.PlacementKey
import aaron.specciv.placement.PlacementTiming
import aaron.specciv.skill.ModAttachments
import aaron.specciv.skill.PlayerSkillData
import net.minecraft.class_1269
import net.minecraft.class_1750
import net.minecraft.class_1747
import net.minecraft.class_1937
import net.minecraft.class_2338
import net.minecraft.class_2680
import net.minecraft.class_3222
import org.spongepowered.asm.mixin.Mixin
import org.spongepowered.asm.mixin.injection.At
import org.spongepowered.asm.mixin.injection.Inject
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable

/**
 * When a server player places a block, drain a little protein and queue a timed placement into
 * [PendingPlacements], keyed by dimension and position.
 */
@Mixin(class_1747::class)
abstract class BlockItemMixin {

    @Inject(method = ["method_7712"], at = [At("TAIL")])
    private fun onPlaced(context: class_1750, cir: CallbackInfoReturnable<class_1269?>) {
        // Null results stop here.
        val result: class_1269 = cir.returnValue ?: return
        if (!result.method_23665()) return
        val player: class_3222 = context.method_8036() as? class_3222 ?: return

        // The protein cost is charged before the duration is known, so it applies even when no
        // placement is queued.
        MacroManager.drainProtein(player, MacroCosts.PLACE_BLOCK)

        val pos: class_2338 = context.method_8037()
        val level: class_1937 = player.method_37908()
        // Read at TAIL, after placement ran, so this is the state now at the position.
        val state: class_2680 = level.method_8320(pos)

        // Per-player duration from the skill data.
        val data: PlayerSkillData = player.getAttachedOrCreate(ModAttachments.SKILL_DATA)
        val durationTicks = PlacementTiming.durationTicks(state, data)
        if (durationTicks <= 0) return  // non-positive duration: the block stays placed as is

        // An entry already at this dimension and position is replaced; progress starts at 0 and
        // the player's coordinates at placement are kept.
        PendingPlacements.active[PlacementKey(level.method_27983(), pos)] =
            PendingPlacement(
                player.method_5667(),
                player.method_23317(), player.method_23318(), player.method_23321(),
                state,
                0,
                durationTicks,
            )
    }
}
