// Stand-in for Minecraft's ScreenHandler: slots, the cursor stack and the plain moves of each click type (SpecCiv build; written from the mod's callers, not Mojang's code).
package net.minecraft;

public abstract class class_1703 {
    public final class_2371<class_1735> field_7761 = class_2371.method_10211();
    private class_1799 cursor = class_1799.field_8037;

    protected class_1735 method_7621(class_1735 slot) { field_7761.add(slot); return slot; }
    public class_1799 method_34255() { return cursor; }
    public void method_34254(class_1799 stack) { cursor = stack; }

    public void method_7593(int slotIndex, int button, class_1713 type, class_1657 player) {
        if (slotIndex < 0 || slotIndex >= field_7761.size()) return;
        class_1735 slot = field_7761.get(slotIndex);
        class_1799 held = slot.method_7677();
        switch (type) {
            case field_7790 -> {
                if (cursor.method_7960()) {
                    if (held.method_7960() || !slot.method_7674(player)) return;
                    cursor = slot.method_7671(button == 0 ? held.method_7947() : (held.method_7947() + 1) / 2);
                    slot.method_7667(player, cursor);
                } else if (slot.method_7680(cursor)) {
                    if (held.method_7960()) slot.method_7673(cursor.method_7971(button == 0 ? cursor.method_7947() : 1));
                    else if (class_1799.method_31577(held, cursor)) held.method_7933(cursor.method_7971(Math.min(button == 0 ? cursor.method_7947() : 1, held.method_7914() - held.method_7947())).method_7947());
                    else if (slot.method_7674(player)) { slot.method_7673(cursor); cursor = held; }
                    if (cursor.method_7960()) cursor = class_1799.field_8037;
                }
            }
            // Minecraft's quick move merges into matching stacks first; this stub moves the whole
            // stack into the first empty slot only.
            case field_7794 -> {
                if (held.method_7960() || !slot.method_7674(player) || !(slot.field_7871 instanceof class_1661)) return;
                boolean toHotbar = slot.method_34266() >= 9 && slot.method_34266() < 36;
                for (class_1735 target : field_7761) {
                    int i = target.method_34266();
                    if (target.field_7871 == slot.field_7871 && (toHotbar ? i < 9 : i >= 9 && i < 36) && !target.method_7681() && target.method_7680(held)) {
                        target.method_7673(held);
                        slot.method_7673(class_1799.field_8037);
                        return;
                    }
                }
            }
            case field_7791 -> {
                class_1661 inventory = player.method_31548();
                class_1799 other = inventory.method_5438(button);
                if (!held.method_7960() && !slot.method_7674(player) || !other.method_7960() && !slot.method_7680(other)) return;
                inventory.method_5447(button, held);
                slot.method_7673(other);
            }
            case field_7795 -> {
                if (!cursor.method_7960() || held.method_7960() || !slot.method_7674(player)) return;
                player.method_7328(slot.method_7671(button == 0 ? 1 : held.method_7947()), true);
            }
            // Minecraft runs a drag in start, add-slot and end stages and spreads the items when
            // it ends; here an add-slot click places one item at once.
            case field_7789 -> {
                if ((button & 3) == 1 && !cursor.method_7960() && slot.method_7680(cursor) && (held.method_7960() || class_1799.method_31577(held, cursor))) {
                    if (held.method_7960()) slot.method_7673(cursor.method_7971(1)); else held.method_7933(cursor.method_7971(1).method_7947());
                }
            }
            // Clone and pickup-all clicks do nothing here, unlike Minecraft.
            default -> { }
        }
    }
}
