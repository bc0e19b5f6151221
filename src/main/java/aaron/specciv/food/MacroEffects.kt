package aaron.specciv.food

import aaron.specciv.skill.ModAttachments
import aaron.specciv.skill.ModifierUtil
import net.minecraft.class_1294
import net.minecraft.class_3222
import net.minecraft.class_5134
import java.util.UUID

/**
 * The mechanical effects of the system. Every rule in here is driven by the macro bars.
 */
object MacroEffects {
    // Fixed ids so re-applying a modifier replaces it rather than stacking up.
    private val NO_PROTEIN_ID: UUID = UUID.fromString("7b2e6c10-4d93-4a85-b1f6-9c3a0e5d8247")
    private val NO_CARBS_ID: UUID = UUID.fromString("2f9d4a77-0c58-4e13-8b6a-d15e7c3b9a02")

    /** Multiplier on the exhaustion caused by the Hunger effect. */
    const val HUNGER_MULTIPLIER = 1.0

    /** True when the player has no protein left. */
    fun noProtein(player: class_3222): Boolean =
        player.getAttachedOrCreate(ModAttachments.MACROS).protein <= 0.0

    /** Apply or clear the two attribute modifiers. */
    fun update(player: class_3222) {
        val macros = player.getAttachedOrCreate(ModAttachments.MACROS)

        player.method_5996(class_5134.field_49076)?.let {
            // Set on every call, with 0.0 when protein remains, so the same id always carries the
            // current value.
            ModifierUtil.set(
                it, NO_PROTEIN_ID, "specciv no protein",
                if (macros.protein <= 0.0) -0.5 else 0.0,
            )
        }

        player.method_5996(class_5134.field_23719)?.let {
            // Both conditions are rechecked on each call, so the -3/13 only lasts while update
            // keeps running.
            val cancelSprint = if (player.method_5624() && macros.carbs <= 0.0) -3.0 / 13.0 else 0.0
            ModifierUtil.set(it, NO_CARBS_ID, "specciv no carbs", cancelSprint)
        }
    }

    /**
     * The Hunger effect drains all three macros, scaled by its amplifier and the hunger multiplier.
     */
    fun tickHunger(player: class_3222) {
        // applyRegenCost has no creative or spectator check of its own, so it is made here.
        if (player.method_7337() || player.method_7325()) return
        val effect = player.method_6112(class_1294.field_5903) ?: return

        // Amplifier 0 gives 0.1, which removes 0.005 from each bar per call; amplifier 1 doubles
        // that.
        val exhaustionPerSecond = 0.1 * (effect.method_5578() + 1) * HUNGER_MULTIPLIER
        val old = player.getAttachedOrCreate(ModAttachments.MACROS)
        val data = MacroManager.applyRegenCost(old, exhaustionPerSecond)
        // Skips the write once nothing changes, for example when every bar is already 0.
        if (data != old) player.setAttached(ModAttachments.MACROS, data)
    }
}
