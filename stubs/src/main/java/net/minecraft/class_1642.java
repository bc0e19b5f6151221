// Stand-in for Minecraft's ZombieEntity: targets players (SpecCiv build; written from the mod's callers, not Mojang's code).
package net.minecraft;

public class class_1642 extends class_1588 {
    public class_1642(class_1937 world) { super(world, 3.0); }

    @Override
    protected void method_5959() { field_6185.method_6277(2, new class_1400<>(this, class_1657.class, true)); }
}
