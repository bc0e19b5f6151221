// Stand-in for Minecraft's Inventory (SpecCiv build; written from the mod's callers, not Mojang's code).
package net.minecraft;

public interface class_1263 {
    int method_5439();
    class_1799 method_5438(int slot);
    void method_5447(int slot, class_1799 stack);
    default void method_5431() { }
    default void method_5435(class_1657 player) { }
    default void method_5432(class_1657 player) { }
}
