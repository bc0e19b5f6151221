// Stand-in for Minecraft's Slot (SpecCiv build; written from the mod's callers, not Mojang's code).
package net.minecraft;

public class class_1735 {
    public final class_1263 field_7871;
    private final int index;

    /**
     * The x and y arguments are ignored in this stub, unlike Minecraft's Slot, which keeps them as
     * the slot's screen position.
     */
    public class_1735(class_1263 inventory, int index, int x, int y) { field_7871 = inventory; this.index = index; }

    public int method_34266() { return index; }
    public class_1799 method_7677() { return field_7871.method_5438(index); }
    public boolean method_7681() { return !method_7677().method_7960(); }
    public void method_7673(class_1799 stack) { field_7871.method_5447(index, stack); field_7871.method_5431(); }
    public boolean method_7680(class_1799 stack) { return true; }
    public boolean method_7674(class_1657 player) { return true; }
    public void method_7667(class_1657 player, class_1799 stack) { field_7871.method_5431(); }

    public class_1799 method_7671(int amount) {
        class_1799 taken = method_7677().method_7971(amount);
        if (method_7677().method_7960()) method_7673(class_1799.field_8037);
        return taken;
    }
}
