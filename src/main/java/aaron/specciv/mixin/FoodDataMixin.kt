package aaron.specciv.mixin

import aaron.specciv.food.FoodMacros
import aaron.specciv.food.MacroData
import aaron.specciv.food.MacroManager
import aaron.specciv.food.PendingFood
import aaron.specciv.skill.ModAttachments
import net.minecraft.class_1657
import net.minecraft.class_1702
import net.minecraft.class_1802
import net.minecraft.class_3222
import org.spongepowered.asm.mixin.Mixin
import org.spongepowered.asm.mixin.injection.At
import org.spongepowered.asm.mixin.injection.Inject
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo

/**
 * Drives the food and saturation bars from the macro system: nutrition added to the food data is
 * noted, then converted into macros on the next food tick.
 */
@Mixin(class_1702::class)
abstract class FoodDataMixin {

    /**
     * Records nutrition added directly so the next tick can convert it into macros.
     */
    @Inject(method = ["method_7585(IF)V"], at = [At("HEAD")])
    private fun noteDirectNutrition(nutrition: Int, saturation: Float, ci: CallbackInfo) {
        // Nutrition is queued per food-data instance; saturation is not kept, since the bars are
        // rewritten from macros each tick.
        PendingFood.add(this as class_1702, nutrition)
    }

    /**
     * Converts the pending nutrition into macros at the cake's macro split, then charges the
     * accumulated exhaustion as a regen cost (not for creative or spectator players).
     *
     * Then writes the food/saturation bars back from the macros and clears the exhaustion.
     */
    @Inject(method = ["method_7588"], at = [At("HEAD")])
    private fun applyMacros(player: class_1657, ci: CallbackInfo) {
        // Non-server players return before anything is read or written, so their bars and
        // exhaustion are left as vanilla has them.
        if(player !is class_3222)
            return
        val data: class_1702 = this as class_1702
        val before: MacroData = player.getAttachedOrCreate(ModAttachments.MACROS)
        var updated: MacroData = before

        // Pending nutrition is taken once here, so the same amount is not converted on a later
        // tick.
        val nutrition: Int = PendingFood.take(data)
        if (nutrition > 0)
            // Direct nutrition has no food item attached, so it always uses the one split named in
            // the doc above.
            updated = MacroManager.eat(updated, FoodMacros.splitFor(class_1802.field_17534), nutrition)

        // Read before the reset below; creative and spectator players have it cleared without any
        // cost.
        val exhaustion: Double = data.method_35219().toDouble()
        if (exhaustion > 0.0 && !player.method_7337() && !player.method_7325())
            updated = MacroManager.applyRegenCost(updated, exhaustion)

        // The attachment is written only when the macros changed.
        if (updated != before)
            player.setAttached(ModAttachments.MACROS, updated)
        //write back to the hunger and the saturation bar
        data.method_7580(MacroManager.barFor(updated))
        data.method_7581(MacroManager.saturationFor(updated))
        // Zeroed after charging so the same exhaustion is not charged again on the next tick.
        data.method_35218(0.0f)
    }

}
