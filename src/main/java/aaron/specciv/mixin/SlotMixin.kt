/*
 * Two cancellable HEAD injections on class_1735 restrict putting stacks into, and taking them out
 * of, slots that belong to a player inventory (class_1661). Both read the player's SKILL_DATA
 * attachment and check InventoryLock in the same order: the skill row first, then fully LOCKED
 * slots, then a per-slot rule. Setting returnValue to false cancels the vanilla answer. Returning
 * without setting it leaves vanilla behaviour unchanged.
 */
package aaron.specciv.mixin

import aaron.specciv.inventory.InventoryLock
import aaron.specciv.skill.ModAttachments
import net.minecraft.class_1657
import net.minecraft.class_1735
import net.minecraft.class_1799
import net.minecraft.class_3222
import org.spongepowered.asm.mixin.Mixin
import org.spongepowered.asm.mixin.injection.At
import org.spongepowered.asm.mixin.injection.Inject
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable

@Mixin(class_1735::class)
abstract class SlotMixin {

    @Inject(method = ["method_7680"], at = [At("HEAD")], cancellable = true)
    private fun restrictPlace(stack: class_1799, cir: CallbackInfoReturnable<Boolean>) {
        val self = this as class_1735
        // Slots backed by any other container return early, so only player-inventory slots are
        // restricted.
        val inventory = self.field_7871 as? net.minecraft.class_1661 ?: return
        // The owner comes from the inventory itself, and non-server owners are not restricted.
        val player = inventory.field_7546 as? class_3222 ?: return
        // Creates the attachment if the player has none yet.
        val data = player.getAttachedOrCreate(ModAttachments.SKILL_DATA)
        // Hard deny on skill row
        if (self.field_7871 is net.minecraft.class_1661 && InventoryLock.isSkillRow(self.method_34266())) {
            cir.returnValue = false
            return
        }
        // Hard deny on locked slots
        if (self.field_7871 is net.minecraft.class_1661 && InventoryLock.isLocked(self.method_34266()) &&
            InventoryLock.stateFor(self.method_34266(), data) == InventoryLock.SlotState.LOCKED) {
            cir.returnValue = false
            return
        }
        val idx = self.method_34266()
        // Unlocked indices keep the vanilla result. Locked ones accept only what
        // InventoryLock.accepts allows for this player's skills.
        if (!InventoryLock.isLocked(idx)) return
        if (!InventoryLock.accepts(idx, stack, data)) {
            cir.returnValue = false
        }
    }

    @Inject(method = ["method_7674"], at = [At("HEAD")], cancellable = true)
    private fun restrictPickup(player: class_1657, cir: CallbackInfoReturnable<Boolean>) {
        val self = this as class_1735
        // The attachment is fetched, or created, before the container and player checks below.
        val data = player.getAttachedOrCreate(ModAttachments.SKILL_DATA)
        // Only block server players in the player inventory
        if (self.field_7871 !is net.minecraft.class_1661) return
        if (player !is class_3222) return
        // Hard deny on skill row
        if (self.field_7871 is net.minecraft.class_1661 && InventoryLock.isSkillRow(self.method_34266())) {
            cir.returnValue = false
            return
        }
        // Hard deny on locked slots
        if (self.field_7871 is net.minecraft.class_1661 && InventoryLock.isLocked(self.method_34266()) &&
            InventoryLock.stateFor(self.method_34266(), data) == InventoryLock.SlotState.LOCKED) {
            cir.returnValue = false
            return
        }
        val idx = self.method_34266()
        if (!InventoryLock.isLocked(idx)) return
        // Unlike placing, taking out is refused for SKILL_ICON slots as well as LOCKED ones. Any
        // other state of a locked index keeps the vanilla result.
        val state = InventoryLock.stateFor(idx, data)
        if (state == InventoryLock.SlotState.SKILL_ICON || state == InventoryLock.SlotState.LOCKED) {
            cir.returnValue = false
        }
    }
}
