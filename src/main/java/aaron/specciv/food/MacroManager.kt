package aaron.specciv.food

import aaron.specciv.skill.ModAttachments
import net.minecraft.class_1799
import net.minecraft.class_3222
import net.minecraft.class_9334

object MacroManager {
    /** Multiplier applied to a food's nutrition. */
    const val FOOD_MULTIPLIER = 1.5

    /** Fraction of carb macro points spilling into fat beyond [MacroData.MAX]. */
    const val CARB_OVERFLOW_TO_FAT = 0.25

    /** Apply the macros of one food, capping each bar at [MacroData.MAX]. */
    fun eat(data: MacroData, split: FoodMacros.Split, nutrition: Int): MacroData {
        // Nutrition 4 gives 6 points, so a 0.5 carb share takes carbs from 10 to 13.
        val points = nutrition * FOOD_MULTIPLIER
        var carbs = data.carbs + points * split.carbs
        var fat = data.fat + points * split.fat
        val protein = data.protein + points * split.protein

        // Carbs beyond the cap partly turn into fat.
        if (carbs > MacroData.MAX) {
            // The spill is added before fat is capped, so it can never push fat past MAX. Carbs at
            // 13 spill 2.55 × 0.25 = 0.6375.
            fat += (carbs - MacroData.MAX) * CARB_OVERFLOW_TO_FAT
            carbs = MacroData.MAX
        }

        return MacroData(carbs, fat.coerceAtMost(MacroData.MAX), protein.coerceAtMost(MacroData.MAX))
    }

    /** Credits the macros of an eaten food stack. */
    fun creditEaten(player: class_3222, stack: class_1799) {
        // Items without the food component credit nothing.
        val food = stack.method_57824(class_9334.field_50075) ?: return
        val current = player.getAttachedOrCreate(ModAttachments.MACROS)
        player.setAttached(
            ModAttachments.MACROS,
            eat(current, FoodMacros.splitFor(stack.method_7909()), food.comp_2491()),
        )
    }

    // ---- drains ----

    /** Creative and spectator players don't lose macros. */
    private fun canDrain(player: class_3222): Boolean = !player.method_7337() && !player.method_7325()

    /** Draw [amount] out of [primary], spilling the shortfall into fat. Returns (new primary, new fat). */
    private fun takeFrom(primary: Double, fat: Double, amount: Double): Pair<Double, Double> {
        val taken = minOf(primary, amount)
        // Only the shortfall comes out of fat, and fat stops at 0. Primary 0.01 with amount 0.015
        // leaves primary at 0 and takes 0.005 from fat.
        return (primary - taken) to (fat - (amount - taken)).coerceAtLeast(0.0)
    }

    private fun store(player: class_3222, old: MacroData, data: MacroData) {
        if (data != old) player.setAttached(ModAttachments.MACROS, data)
    }

    /** Movement. */
    fun drainCarbs(player: class_3222, exhaustion: Double) {
        // Zero or negative exhaustion is ignored, so a drain can never raise a bar.
        if (!canDrain(player) || exhaustion <= 0) return
        val data = player.getAttachedOrCreate(ModAttachments.MACROS)
        val (carbs, fat) = takeFrom(data.carbs, data.fat, exhaustion * MacroCosts.PER_EXHAUSTION)
        store(player, data, data.copy(carbs = carbs, fat = fat))
    }

    /** Drains fat only. */
    fun drainFats(player: class_3222, exhaustion: Double) {
        if (!canDrain(player) || exhaustion <= 0) return
        val data = player.getAttachedOrCreate(ModAttachments.MACROS)
        // Fat is passed as its own fallback and only the first value is kept, so fat just drops to
        // 0 with no further spill.
        val fat = takeFrom(data.fat, data.fat, exhaustion * MacroCosts.PER_EXHAUSTION).first
        store(player, data, data.copy(fat = fat))
    }

    /** Mining and attacking. */
    fun drainProtein(player: class_3222, exhaustion: Double) {
        if (!canDrain(player) || exhaustion <= 0) return
        val data = player.getAttachedOrCreate(ModAttachments.MACROS)
        val (protein, fat) = takeFrom(data.protein, data.fat, exhaustion * MacroCosts.PER_EXHAUSTION)
        store(player, data, data.copy(fat = fat, protein = protein))
    }

    /**
     * Spreads an exhaustion cost evenly over the three bars.
     */
    fun applyRegenCost(data: MacroData, exhaustion: Double): MacroData {
        // Exhaustion 0.3 takes 0.015 from each bar. Each bar floors at 0 on its own, with no spill
        // into fat.
        val each = exhaustion * MacroCosts.PER_EXHAUSTION / 3.0
        return MacroData(
            (data.carbs - each).coerceAtLeast(0.0),
            (data.fat - each).coerceAtLeast(0.0),
            (data.protein - each).coerceAtLeast(0.0),
        )
    }

    /** The vanilla food bar as a damped display of the total: 0 with no carbs and fat, otherwise 1..20. */
    fun barFor(m: MacroData): Int =
        if (m.fat <= 0 && m.carbs <= 0) 0 else (m.total * 2.2 / 3.0).toInt().coerceIn(1, 20)

    /** Saturation is only for 9+ on every macro. */
    fun saturationFor(m: MacroData): Float =
        if (minOf(m.carbs, m.fat, m.protein) >= 9.0) 5.0f else 0f
}
