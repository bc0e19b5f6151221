package aaron.specciv.mixin

import aaron.specciv.food.ChestSpoilage
import net.minecraft.class_1657
import net.minecraft.class_2595
import org.spongepowered.asm.mixin.Mixin
import org.spongepowered.asm.mixin.injection.At
import org.spongepowered.asm.mixin.injection.Inject
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo

/**
 * Ages a chest's perishables when a non-spectator player opens it, and stamps the chest when they
 * close it.
 */
@Mixin(class_2595::class)
abstract class ChestBlockEntityMixin {

    @Inject(method = ["method_5435"], at = [At("HEAD")])
    private fun ageOnOpen(player: class_1657, ci: CallbackInfo) {
        // Spectators neither age nor stamp the chest, so watching it leaves spoilage untouched.
        if (player.method_7325()) return
        ChestSpoilage.age(this as class_2595)
    }

    @Inject(method = ["method_5432"], at = [At("HEAD")])
    private fun stampOnClose(player: class_1657, ci: CallbackInfo) {
        // Same spectator check as on open, so open and close events stay paired per counted
        // player.
        if (player.method_7325()) return
        ChestSpoilage.stamp(this as class_2595)
    }
}
