// Stand-in for Minecraft's Block (SpecCiv build; written from the mod's callers, not Mojang's code).
package net.minecraft;

public class class_2248 extends class_4970 implements class_1935 {
    private final class_2680 defaultState = new class_2680(this, 0);

    public class_2248(class_2251 settings) { super(settings); }

    public class_2680 method_9564() { return defaultState; }
    public class_1792 method_8389() { return class_1747.BLOCK_ITEMS.getOrDefault(this, class_1802.field_8162); }

    /** Drops the stack as an item entity at the centre of the block. */
    public static void method_9577(class_1937 world, class_2338 pos, class_1799 stack) {
        if (!world.field_9236 && !stack.method_7960()) world.method_8649(new class_1542(world, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, stack));
    }

    /** Called when a player uses the block with nothing else handling the click. */
    public class_1269 onUse(class_2680 state, class_1937 world, class_2338 pos, class_1657 player) { return class_1269.field_5811; }

    @Override public String toString() { return "Block{" + class_7923.field_41175.method_10221(this) + "}"; }
}
