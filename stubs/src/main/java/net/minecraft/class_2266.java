// Stand-in for Minecraft's CactusBlock: every random tick that gets through grows one stage (SpecCiv build; written from the mod's callers, not Mojang's code).
package net.minecraft;

public class class_2266 extends class_2248 {
    public class_2266(class_2251 settings) { super(settings.ticksRandomly()); }

    @Override
    protected void method_9514(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
        if (world.method_8320(pos.method_10084()).method_26215() && state.age() < 15) world.method_8652(pos, state.withAge(state.age() + 1), 4);
    }
}
