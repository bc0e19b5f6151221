// Stand-in for Minecraft's DamageTypes (SpecCiv build; written from the mod's callers, not Mojang's code).
package net.minecraft;

public final class class_8111 {
    public static final class_5321<class_8110> field_42320 = key("player_attack");
    public static final class_5321<class_8110> field_42319 = key("mob_attack");
    public static final class_5321<class_8110> field_42347 = key("generic");

    private static class_5321<class_8110> key(String id) { return class_5321.method_29179(class_7924.field_42534, new class_2960("minecraft", id)); }
}
