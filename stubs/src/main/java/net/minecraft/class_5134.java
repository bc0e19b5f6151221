// Stand-in for Minecraft's EntityAttributes (SpecCiv build; written from the mod's callers, not Mojang's code).
package net.minecraft;

/**
 * Each attribute entry here is built directly, not registered in the attribute registry as
 * Minecraft does.
 */
public final class class_5134 {
    public static final class_6880<class_1320> field_23716 = of("generic.max_health", 20.0);
    public static final class_6880<class_1320> field_23719 = of("generic.movement_speed", 0.7);
    public static final class_6880<class_1320> field_23721 = of("generic.attack_damage", 2.0);
    public static final class_6880<class_1320> field_23728 = of("generic.jump_strength", 0.42);
    public static final class_6880<class_1320> field_49076 = of("player.block_break_speed", 1.0);

    private static class_6880<class_1320> of(String id, double fallback) {
        return new class_6880.class_6883<>(class_5321.method_29179(class_5321.method_29180(new class_2960("minecraft", "attribute")), new class_2960("minecraft", id)), new class_1320(id, fallback));
    }
}
