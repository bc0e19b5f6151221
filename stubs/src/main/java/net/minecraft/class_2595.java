// Stand-in for Minecraft's ChestBlockEntity: 27 slots (SpecCiv build; written from the mod's callers, not Mojang's code).
package net.minecraft;

public class class_2595 extends class_2586 implements class_1263 {
    private final class_2371<class_1799> stacks = class_2371.method_10213(27, class_1799.field_8037);

    public class_2595(class_1937 world, class_2338 pos) { super(world, pos); }

    public int method_5439() { return stacks.size(); }
    public class_1799 method_5438(int slot) { return stacks.get(slot); }
    public void method_5447(int slot, class_1799 stack) { stacks.set(slot, stack); }
    @Override public void method_5431() { }
    @Override public void method_5435(class_1657 player) { }
    @Override public void method_5432(class_1657 player) { }
}
