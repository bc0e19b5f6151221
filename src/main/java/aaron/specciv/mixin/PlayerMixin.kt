package aaron.specciv.mixin

import aaron.specciv.food.MacroCosts
import aaron.specciv.food.MacroManager
import net.minecraft.class_1657
import net.minecraft.class_1799
import net.minecraft.class_1937
import net.minecraft.class_3222
import org.spongepowered.asm.mixin.Mixin
import org.spongepowered.asm.mixin.injection.At
import org.spongepowered.asm.mixin.injection.Inject
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable

@Mixin(class_1657::class)
abstract class PlayerMixin {
    /** Hunger and saturation are macro-driven now; kill the vanilla drain. */
    @Inject(method = ["method_7322"], at = [At("HEAD")], cancellable = true)
    private fun cancelVanillaExhaustion(amount: Float, ci: CallbackInfo) = ci.cancel()

    /** Every jump spends carb reserves; sprint-jumps cost double. */
    @Inject(method = ["method_6043"], at = [At("HEAD")])
    private fun chargeJump(ci: CallbackInfo) {
        val player = this as class_1657
        // Carbs change only for server players; other player instances skip the drain.
        if (player is class_3222) {
            // 0.10 versus 0.05 is the doubled sprint-jump cost.
            val carbs = if (player.method_5624()) MacroCosts.SPRINT_JUMP else MacroCosts.JUMP
            MacroManager.drainCarbs(player, carbs)
        }
    }

    /** The moment something is eaten, its macros are credited to the player. */
    @Inject(method = ["method_18866"], at = [At("HEAD")])
    private fun creditMacros(
        level: class_1937,
        stack: class_1799,
        cir: CallbackInfoReturnable<class_1799>,
    ) {
        val player = this as class_1657
        // This runs at HEAD, before the eat logic, so it sees the stack as passed in.
        if (player is class_3222) MacroManager.creditEaten(player, stack)
    }
}
