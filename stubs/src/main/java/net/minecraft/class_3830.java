// Stand-in for Minecraft's SweetBerryBushBlock: random tick rolls nextInt(5), then grows one stage (SpecCiv build; written from the mod's callers, not Mojang's code).
package net.minecraft;

public class class_3830 extends class_2248 {
    public class_3830(class_2251 settings) { super(settings.ticksRandomly()); }

    @Override
    protected void method_9514(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
        if (state.age() < 3 && random.method_43048(5) == 0) world.method_8652(pos, state.withAge(state.age() + 1), 2);
    }
}
