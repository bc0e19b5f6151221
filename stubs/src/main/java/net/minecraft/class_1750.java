// Stand-in for Minecraft's ItemPlacementContext: the clicked block if air, else the block beside it on the clicked side (SpecCiv build; written from the mod's callers, not Mojang's code).
package net.minecraft;

public class class_1750 extends class_1838 {
    private final class_2338 pos;

    public class_1750(class_1838 context) {
        super(context.method_8045(), context.method_8036(), context.method_20287(), context.hit());
        class_2338 hit = context.method_8037();
        pos = context.method_8045().method_8320(hit).method_26215() ? hit : hit.method_10093(context.hit().side());
    }

    @Override public class_2338 method_8037() { return pos; }
}
