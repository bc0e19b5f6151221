// Stand-in for Minecraft's StatusEffects (SpecCiv build; written from the mod's callers, not Mojang's code).
package net.minecraft;

public final class class_1294 {
    public static final class_6880<class_1291> field_5903 = new class_6880.class_6883<>(class_5321.method_29179(class_5321.method_29180(new class_2960("minecraft", "mob_effect")), new class_2960("minecraft", "hunger")), new class_1291());
}
