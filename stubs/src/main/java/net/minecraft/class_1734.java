// Stand-in for Minecraft's CraftingResultSlot (SpecCiv build; written from the mod's callers, not Mojang's code).
package net.minecraft;

public class class_1734 extends class_1735 {
    public class_1734(class_1263 inventory, int index, int x, int y) { super(inventory, index, x, y); }

    @Override public boolean method_7680(class_1799 stack) { return false; }

    @Override
    public void method_7667(class_1657 player, class_1799 stack) { super.method_7667(player, stack); }
}
