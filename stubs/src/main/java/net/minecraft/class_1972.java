// Stand-in for Minecraft's BiomeKeys (SpecCiv build; written from the mod's callers, not Mojang's code).
package net.minecraft;

public final class class_1972 {
    public static final class_5321<class_1959> field_9438 = of("river");
    public static final class_5321<class_1959> field_29218 = of("lush_caves");
    public static final class_5321<class_1959> field_28107 = of("dripstone_caves");
    public static final class_5321<class_1959> field_9451 = of("plains");
    public static final class_5321<class_1959> field_38748 = of("deep_dark");

    public static class_5321<class_1959> of(String id) { return class_5321.method_29179(class_7924.field_41236, new class_2960("minecraft", id)); }
}
