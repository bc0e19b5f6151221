// Stand-in for Minecraft's AbstractPlantStemBlock: random tick grows with a nextDouble chance (SpecCiv build; written from the mod's callers, not Mojang's code).
package net.minecraft;

public class class_4865 extends class_2248 {
    private final double growthChance;

    public class_4865(class_2251 settings, double growthChance) { super(settings.ticksRandomly()); this.growthChance = growthChance; }

    @Override
    protected void method_9514(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
        if (state.age() < 25 && random.method_43058() < growthChance) world.method_8652(pos, state.withAge(state.age() + 1), 2);
    }
}
