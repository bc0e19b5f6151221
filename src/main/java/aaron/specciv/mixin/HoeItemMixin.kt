/*
 * After method_7884 finishes for a server player, a successful hoe use is recorded as a
 * PendingTill in the shared PendingTills.active map. The entry is keyed by dimension and position
 * and holds the block state the hoe produced, the player's id and position at that moment, and a
 * tick counter that starts at zero and counts toward a skill-scaled total.
 */
package aaron.specciv.mixin

import aaron.specciv.placement.PendingTill
import aaron.specciv.placement.PendingTills
import aaron.specciv.placement.PlacementKey
import aaron.specciv.skill.ModAttachments
import aaron.specciv.skill.SkillTiming
import aaron.specciv.skill.SkillTimingTask
import net.minecraft.class_1269
import net.minecraft.class_1794
import net.minecraft.class_1838
import net.minecraft.class_3222
import org.spongepowered.asm.mixin.Mixin
import org.spongepowered.asm.mixin.injection.At
import org.spongepowered.asm.mixin.injection.Inject
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable

@Mixin(class_1794::class)
abstract class HoeItemMixin {
    @Inject(method = ["method_7884"], at = [At("RETURN")])
    private fun onTilled(context: class_1838, cir: CallbackInfoReturnable<class_1269>) {
        // Only results that pass method_23665 go on; a null or any other result leaves the map
        // untouched.
        if (cir.returnValue == null || !cir.returnValue.method_23665()) return

        // A null player or a player that is not a server player stops here.
        val player = context.method_8036() as? class_3222 ?: return
        val level = player.method_37908()
        val pos = context.method_8037()

        // Read after the hoe has already changed the block
        val newState = level.method_8320(pos)

        // 10 seconds base, scaled by the hoeing skill
        val baseTillTicks = 10 * 20
        // For example, a skill time of 0.75 gives 200 * 0.75 = 150 ticks; toInt truncates, so
        // 0.999 gives 199 rather than 200.
        val finalTillTime = (baseTillTicks * SkillTiming.getSkillTime(SkillTimingTask.HOEING, player.getAttachedOrCreate(ModAttachments.SKILL_DATA))).toInt()

        val key = PlacementKey(level.method_27983(), pos)

        // A second till at the same dimension and position replaces the earlier entry, restarting
        // elapsedTicks at zero.
        PendingTills.active[key] = PendingTill(
            playerId = player.method_5667(),
            anchorX = player.method_23317(),
            anchorY = player.method_23318(),
            anchorZ = player.method_23321(),
            finalState = newState,
            elapsedTicks = 0,
            totalTicks = finalTillTime,
        )
    }
}
