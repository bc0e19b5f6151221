// Stand-in for Minecraft's CropBlock: random tick grows one stage, faster on farmland (SpecCiv build; written from the mod's callers, not Mojang's code).
package net.minecraft;

public class class_2302 extends class_2248 {
    private final int maxAge;

    public class_2302(class_2251 settings, int maxAge) { super(settings.ticksRandomly()); this.maxAge = maxAge; }

    @Override
    protected void method_9514(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
        if (state.age() < maxAge) {
            float speed = world.method_8320(pos.method_10074()).method_26204() instanceof class_2344 ? 4.0F : 1.0F;
            if (random.method_43048((int) (25.0F / speed) + 1) == 0) world.method_8652(pos, state.withAge(state.age() + 1), 2);
        }
    }
}
