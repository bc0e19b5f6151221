/*
 * Injects at the start of each menu's click handler and cancels the click when the player is a
 * class_3222 and ClickGate.allows refuses it; clicks from any other player type run as usual.
 */
package aaron.specciv.mixin

import aaron.specciv.inventory.ClickGate
import net.minecraft.class_1657
import net.minecraft.class_1703
import net.minecraft.class_1713
import net.minecraft.class_3222
import org.spongepowered.asm.mixin.Mixin
import org.spongepowered.asm.mixin.injection.At
import org.spongepowered.asm.mixin.injection.Inject
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo

/** Runs every menu click of a server player through [ClickGate]; a refused click does nothing. */
@Mixin(class_1703::class)
abstract class ScreenHandlerMixin {

    @Inject(method = ["method_7593"], at = [At("HEAD")], cancellable = true)
    private fun gateClick(slotIndex: Int, button: Int, actionType: class_1713, player: class_1657, ci: CallbackInfo) {
        // Cancelling at HEAD skips the whole original handler, so a refused click changes neither
        // slots nor cursor; the cast is valid because the mixin targets class_1703.
        if (player is class_3222 && !ClickGate.allows(player, this as class_1703, slotIndex, button, actionType)) ci.cancel()
    }
}
