// Stand-in for Minecraft's PlayerInventory: main 0-35 (hotbar 0-8), armour 36-39, offhand 40 (SpecCiv build; written from the mod's callers, not Mojang's code).
package net.minecraft;

import java.util.List;

public class class_1661 implements class_1263 {
    public final class_2371<class_1799> field_7547 = class_2371.method_10213(36, class_1799.field_8037);
    public final class_2371<class_1799> field_7548 = class_2371.method_10213(4, class_1799.field_8037);
    public final class_2371<class_1799> field_7544 = class_2371.method_10213(1, class_1799.field_8037);
    public final class_1657 field_7546;

    public class_1661(class_1657 player) { field_7546 = player; }

    private class_2371<class_1799> listFor(int slot) { return slot < 36 ? field_7547 : slot < 40 ? field_7548 : field_7544; }
    private int indexIn(int slot) { return slot < 36 ? slot : slot < 40 ? slot - 36 : 0; }
    public int method_5439() { return 41; }
    public class_1799 method_5438(int slot) { return listFor(slot).get(indexIn(slot)); }
    public void method_5447(int slot, class_1799 stack) { listFor(slot).set(indexIn(slot), stack); }

    public int method_7376() {
        for (int i = 0; i < field_7547.size(); i++) if (field_7547.get(i).method_7960()) return i;
        return -1;
    }

    /**
     * Minecraft first tries the selected hotbar slot and the offhand before the main slots; this
     * stub scans only main slots 0-35 in order.
     */
    private int method_7390(class_1799 stack) {
        for (int i = 0; i < field_7547.size(); i++) {
            class_1799 s = field_7547.get(i);
            if (!s.method_7960() && class_1799.method_31577(s, stack) && s.method_7947() < s.method_7914()) return i;
        }
        return -1;
    }

    /** Merges into a stack with room, else into an empty slot; returns what is left over. */
    private int method_7366(class_1799 stack) {
        int slot = method_7390(stack);
        if (slot == -1) slot = method_7376();
        if (slot == -1) return stack.method_7947();
        class_1799 there = method_5438(slot);
        if (there.method_7960()) {
            there = stack.method_7972();
            there.method_7939(0);
            method_5447(slot, there);
        }
        int moved = Math.min(stack.method_7947(), there.method_7914() - there.method_7947());
        there.method_7933(moved);
        return stack.method_7947() - moved;
    }

    public boolean method_7394(class_1799 stack) { return method_7367(-1, stack); }

    /**
     * With a given slot and a stackable item, this stub moves nothing and returns false, while
     * Minecraft adds the stack into that slot.
     */
    public boolean method_7367(int slot, class_1799 stack) {
        if (stack.method_7960()) return false;
        if (stack.method_7914() == 1) {
            if (slot == -1) slot = method_7376();
            if (slot < 0) return false;
            method_5447(slot, stack.method_7972());
            stack.method_7939(0);
            return true;
        }
        int before;
        do {
            before = stack.method_7947();
            stack.method_7939(slot == -1 ? method_7366(stack) : before);
        } while (slot == -1 && !stack.method_7960() && stack.method_7947() < before);
        return stack.method_7947() < before || stack.method_7960();
    }

    /**
     * notify is ignored; Minecraft uses it to send slot updates to a server player's client.
     */
    public void method_32338(class_1799 stack, boolean notify) {
        while (!stack.method_7960()) {
            int slot = method_7390(stack);
            if (slot == -1) slot = method_7376();
            if (slot == -1) {
                field_7546.method_7328(stack, false);
                return;
            }
            class_1799 there = method_5438(slot);
            if (there.method_7960()) method_5447(slot, stack.method_7971(stack.method_7914()));
            else there.method_7933(stack.method_7971(there.method_7914() - there.method_7947()).method_7947());
        }
    }

    public void method_7398(class_1799 stack) { method_32338(stack, true); }

    public void method_7388() {
        for (List<class_1799> list : List.of(field_7547, field_7548, field_7544)) {
            for (int i = 0; i < list.size(); i++) {
                if (!list.get(i).method_7960()) field_7546.method_7328(list.get(i), true);
                list.set(i, class_1799.field_8037);
            }
        }
    }
}
