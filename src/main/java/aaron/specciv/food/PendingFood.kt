package aaron.specciv.food

import net.minecraft.class_1702
import java.util.WeakHashMap

/**
 * Nutrition waiting to be credited, keyed on a player's food data.
 */
object PendingFood {
    /** WeakHashMap so it does not keep food data instances alive. */
    private val nutrition = WeakHashMap<class_1702, Int>()

    fun add(food: class_1702, amount: Int) {
        // Repeated adds for the same food data add up until take.
        nutrition[food] = (nutrition[food] ?: 0) + amount
    }

    /**
     * Removing the entry means each amount is taken once; with nothing pending this returns 0.
     */
    fun take(food: class_1702): Int = nutrition.remove(food) ?: 0
}
