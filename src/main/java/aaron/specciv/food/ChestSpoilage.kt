package aaron.specciv.food

import aaron.specciv.skill.ModAttachments
import net.minecraft.class_1799
import net.minecraft.class_2248
import net.minecraft.class_2595
import net.minecraft.class_3218
import kotlin.math.min

/**
 * Ages a chest's contents by game time. Each chest carries the game time it was last checked;
 * [age] spoils the gap since that stamp and re-stamps it. The spoilage rate is scaled by the cold
 * factors of the chest and of the block below it.
 */
object ChestSpoilage {
    /** Records "now" as the chest's aging clock. A no-op on the client. */
    fun stamp(chest: class_2595) {
        val level = chest.method_10997() ?: return
        if (level.field_9236) return
        chest.setAttached(ModAttachments.CHEST_CHECKED, level.method_8510())
        chest.method_5431()
    }

    /**
     * Spoils the chest's contents for the elapsed time since its last stamp, then re-stamps it. The
     * first call for a chest (no stamp yet) only stamps — there is no baseline to age from. Food
     * that spoils is put back as [ExpiredFood] (see [deposit]).
     */
    fun age(chest: class_2595) {
        val level = chest.method_10997() as? class_3218 ?: return
        val now = level.method_8510()
        val last = chest.getAttached(ModAttachments.CHEST_CHECKED)
        if (last == null) {
            stamp(chest)
            return
        }
        // Clamped at zero, so a stamp later than now spoils nothing but is still re-stamped.
        val elapsedTicks = (now - last).coerceAtLeast(0L).toDouble()
        if (elapsedTicks > 0) {
            val cold = ShelfLife.coldFactor(chest.method_11010())
            // The two cold factors multiply. For example, 0.5 for the chest and 0.5 for the block
            // below give a quarter of the normal rate.
            val rate = cold * ShelfLife.coldFactor(level.method_8320(chest.method_11016().method_10074()))
            var spoiled = 0
            for (slot in 0 until chest.method_5439()) {
                val stack = chest.method_5438(slot)
                if (stack.method_7960()) continue
                val count = FoodSpoilage.rollSpoiled(stack, elapsedTicks, rate, level.field_9229)
                if (count > 0) {
                    stack.method_7934(count)
                    spoiled += count
                    // A fully spoiled slot is cleared so that deposit can reuse it as an empty
                    // slot.
                    if (stack.method_7960()) chest.method_5447(slot, class_1799.field_8037)
                }
            }
            // Expired food is added only after the whole scan, so it is not rolled in this pass.
            if (spoiled > 0) deposit(chest, level, spoiled)
        }
        // Re-stamped even when no time passed, so the next call measures from now.
        stamp(chest)
    }

    /** Folds [count] expired-food items into the chest: existing expired stacks first, then empty slots, then dropped above. */
    private fun deposit(chest: class_2595, level: class_3218, count: Int) {
        var remaining = count
        // The cap is read from a real expired stack, so it follows that item's own maximum stack
        // size.
        val cap = ExpiredFood.create(1).method_7914()
        // Top up any existing expired stack that still has room.
        for (slot in 0 until chest.method_5439()) {
            if (remaining <= 0) break
            val stack = chest.method_5438(slot)
            if (ExpiredFood.isExpired(stack) && stack.method_7947() < cap) {
                val add = min(remaining, cap - stack.method_7947())
                stack.method_7933(add)
                remaining -= add
            }
        }
        // Then place the rest into empty slots.
        for (slot in 0 until chest.method_5439()) {
            if (remaining <= 0) break
            if (chest.method_5438(slot).method_7960()) {
                val put = min(remaining, cap)
                chest.method_5447(slot, ExpiredFood.create(put))
                remaining -= put
            }
        }
        // Overflow is dropped as items at the block above the chest.
        while (remaining > 0) {
            val put = min(remaining, cap)
            // Dropped in cap-sized stacks. With a cap of 64, a remainder of 70 drops as 64 and 6.
            class_2248.method_9577(level, chest.method_11016().method_10084(), ExpiredFood.create(put))
            remaining -= put
        }
    }
}
