// Stand-in for Minecraft's BlockTags (members in data/minecraft/tags/block) (SpecCiv build; written from the mod's callers, not Mojang's code).
package net.minecraft;

/**
 * Holds block tag keys in the minecraft namespace, each built from the block registry key and its
 * path.
 */
public final class class_3481 {
    public static final class_6862<class_2248> field_15462 = of("saplings");
    public static final class_6862<class_2248> field_15481 = of("wool");
    public static final class_6862<class_2248> field_15503 = of("leaves");
    public static final class_6862<class_2248> field_20341 = of("crops");
    public static final class_6862<class_2248> field_21953 = of("nylium");
    public static final class_6862<class_2248> field_25589 = of("infiniburn_nether");
    public static final class_6862<class_2248> field_29822 = of("dirt");
    public static final class_6862<class_2248> field_33713 = of("mineable/axe");
    public static final class_6862<class_2248> field_33714 = of("mineable/hoe");
    public static final class_6862<class_2248> field_33715 = of("mineable/pickaxe");
    public static final class_6862<class_2248> field_33716 = of("mineable/shovel");

    private static class_6862<class_2248> of(String id) { return class_6862.method_40092(class_7924.field_41254, new class_2960("minecraft", id)); }
}
