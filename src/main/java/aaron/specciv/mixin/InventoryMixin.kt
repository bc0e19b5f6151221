/*
 * Wraps the free-slot lookup (method_7376) inside method_7366, method_7367 and method_32338 so all
 * three use freeSlotFor with the stack being inserted. That method starts from the vanilla slot
 * and scans forward to InventoryLock.LAST_LOCKED for an empty slot the player's skills accept.
 * Before method_7388 runs, placeholder icons in the locked range are cleared from field_7547.
 */
package aaron.specciv.mixin

import aaron.specciv.inventory.InventoryLock
import aaron.specciv.item.Icons
import aaron.specciv.skill.ModAttachments
import com.llamalad7.mixinextras.injector.wrapoperation.Operation
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation
import com.llamalad7.mixinextras.sugar.Local
import net.minecraft.class_1661
import net.minecraft.class_1799
import net.minecraft.class_3222
import org.spongepowered.asm.mixin.Mixin
import org.spongepowered.asm.mixin.injection.At
import org.spongepowered.asm.mixin.injection.Inject
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo

/**
 * Free-slot lookups for pickups and auto-fills only accept empty slots that the
 * player's skills allow.
 */
@Mixin(class_1661::class)
abstract class InventoryMixin {
    /** The placeholder icons live in the main inventory; they don't survive a death. */
    @Inject(method = ["method_7388"], at = [At("HEAD")])
    private fun removePlaceholdersBeforeDrop(ci: CallbackInfo) {
        val inventory = this as class_1661
        // Both ends of the range are included; slots outside it are not checked.
        for (i in InventoryLock.FIRST_LOCKED..InventoryLock.LAST_LOCKED) {
            val stack = inventory.field_7547[i]
            if (!stack.method_7960() && Icons.isPlaceholder(stack)) {
                inventory.field_7547[i] = class_1799.field_8037
            }
        }
    }

    /**
     * Returns the first empty slot, at or after the vanilla result, that
     * InventoryLock.takesAutoPickup accepts for this stack, or -1 if there is none. For example, a
     * vanilla result of 3 with slot 3 refused and slot 4 empty and accepted gives 4.
     */
    private fun freeSlotFor(stack: class_1799): Int {
        val inventory = this as class_1661
        val base = inventory.method_7376()
        // A negative vanilla result is returned as is, without any skill check.
        if (base < 0) return base
        // Non-server players keep the vanilla slot with no skill filter.
        val player = inventory.field_7546 as? class_3222 ?: return base
        val skills = player.getAttachedOrCreate(ModAttachments.SKILL_DATA)
        // Only slots up to LAST_LOCKED are considered, so a vanilla result beyond it runs the loop
        // zero times and yields -1.
        for (j in base..InventoryLock.LAST_LOCKED) {
            if (!inventory.field_7547[j].method_7960()) continue
            if (!InventoryLock.takesAutoPickup(j, skills, stack)) continue
            return j
        }
        return -1
    }

    /**
     * The wrapped operation is never called; freeSlotFor makes the same method_7376 call itself,
     * then filters the result using the stack argument of the enclosing method.
     */
    @WrapOperation(
        method = ["method_7366(Lnet/minecraft/class_1799;)I"],
        at = [At(value = "INVOKE", target = "Lnet/minecraft/class_1661;method_7376()I")],
    )
    private fun addResourceFreeSlot(
        instance: class_1661,
        original: Operation<Int>,
        @Local(argsOnly = true) stack: class_1799,
    ) = freeSlotFor(stack)

    /**
     * Same replacement inside method_7367; its int argument is not consulted.
     */
    @WrapOperation(
        method = ["method_7367(ILnet/minecraft/class_1799;)Z"],
        at = [At(value = "INVOKE", target = "Lnet/minecraft/class_1661;method_7376()I")],
    )
    private fun addFreeSlot(
        instance: class_1661,
        original: Operation<Int>,
        @Local(argsOnly = true) stack: class_1799,
    ) = freeSlotFor(stack)

    /**
     * Same replacement inside method_32338; its boolean argument is not consulted.
     */
    @WrapOperation(
        method = ["method_32338(Lnet/minecraft/class_1799;Z)V"],
        at = [At(value = "INVOKE", target = "Lnet/minecraft/class_1661;method_7376()I")],
    )
    private fun placeBackFreeSlot(
        instance: class_1661,
        original: Operation<Int>,
        @Local(argsOnly = true) stack: class_1799,
    ) = freeSlotFor(stack)
}
