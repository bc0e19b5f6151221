// Stand-in for Minecraft's ParticleTypes (SpecCiv build; written from the mod's callers, not Mojang's code).
package net.minecraft;

public final class class_2398 {
    public static final class_2400 field_11203 = new class_2400("minecraft:poof");
}
