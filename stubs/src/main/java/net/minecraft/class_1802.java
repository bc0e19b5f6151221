// Stand-in for Minecraft's Items (SpecCiv build; written from the mod's callers, not Mojang's code).
// Each constant is registered under its vanilla id with plain settings (stack size, food, armour).
package net.minecraft;

public final class class_1802 {
    public static final class_1792 field_8162 = item("air", settings());
    public static final class_1792 field_17534 = item("cake", settings().method_7889(1));
    public static final class_1792 field_8077 = item("barrier", settings());
    public static final class_1792 field_8102 = register("bow", new class_1753(settings().method_7889(1)));
    public static final class_1792 field_8175 = item("saddle", settings().method_7889(1));
    public static final class_1792 field_8204 = item("filled_map", settings());
    public static final class_1792 field_8212 = block("oak_stairs", class_2246.field_10563);
    public static final class_1792 field_8324 = item("bone_meal", settings());
    public static final class_1792 field_8360 = item("written_book", settings().method_7889(16));
    /**
     * Tools and armour here carry no durability, unlike the game's, which wear out with use.
     */
    public static final class_1792 field_8371 = register("iron_sword", new class_1829(settings().method_7889(1)));
    public static final class_1792 field_8403 = register("iron_pickaxe", new class_1810(settings().method_7889(1)));
    public static final class_1792 field_8481 = block("stone_brick_stairs", class_2246.field_10392);
    public static final class_1792 field_8523 = register("iron_chestplate", new class_1738(class_1304.field_6174, 6, settings()));
    public static final class_1792 field_8550 = item("bucket", settings().method_7889(16));
    public static final class_1792 field_8606 = item("bone", settings());
    public static final class_1792 field_8609 = register("iron_hoe", new class_1794(settings().method_7889(1)));
    public static final class_1792 field_8635 = food("poisonous_potato", 2);
    public static final class_1792 field_8868 = item("shears", settings().method_7889(1));
    public static final class_1792 field_8895 = item("map", settings());
    public static final class_1792 field_8229 = food("bread", 5);
    public static final class_1792 field_8279 = food("apple", 4);
    public static final class_1792 field_8176 = food("cooked_beef", 8);
    public static final class_1792 field_8046 = food("beef", 3);
    /**
     * Rotten flesh gets 2.4 saturation and no hunger effect here, while the game gives 0.8 and a
     * chance of hunger.
     */
    public static final class_1792 field_8511 = food("rotten_flesh", 4);
    public static final class_1792 field_8317 = block("wheat_seeds", class_2246.field_10293);
    public static final class_1792 field_8179 = register("carrot", new class_1747(class_2246.field_10609, settings().method_19265(new class_4174(3, 3.6F))));
    public static final class_1792 field_8567 = register("potato", new class_1747(class_2246.field_10247, settings().method_19265(new class_4174(1, 0.6F))));
    /**
     * Golden apple gets 2.4 saturation here, while the game gives 9.6, adds status effects and
     * lets it be eaten on a full hunger bar.
     */
    public static final class_1792 field_8463 = food("golden_apple", 4);
    public static final class_1792 field_20417 = register("honey_bottle", new class_1792(settings().method_7889(16).method_19265(new class_4174(6, 1.2F))));
    public static final class_1792 field_8551 = food("dried_kelp", 1);
    public static final class_1792 field_8479 = item("sugar", settings());
    public static final class_1792 field_8861 = item("wheat", settings());
    public static final class_1792 field_8423 = food("cookie", 2);
    public static final class_1792 field_8497 = food("melon_slice", 2);
    public static final class_1792 field_8208 = register("mushroom_stew", new class_1792(settings().method_7889(1).method_19265(new class_4174(6, 7.2F))));
    public static final class_1792 field_8475 = register("iron_axe", new class_1743(settings().method_7889(1)));
    public static final class_1792 field_8267 = register("leather_helmet", new class_1738(class_1304.field_6169, 1, settings()));
    public static final class_1792 field_8753 = register("golden_boots", new class_1738(class_1304.field_6166, 1, settings()));
    public static final class_1792 field_8058 = register("diamond_chestplate", new class_1738(class_1304.field_6174, 8, settings()));
    public static final class_1792 field_8107 = register("arrow", new class_1744(settings()));
    public static final class_1792 field_20391 = block("stone", class_2246.field_10340);
    public static final class_1792 field_8583 = block("oak_log", class_2246.field_10431);
    public static final class_1792 field_8118 = block("oak_planks", class_2246.field_10161);
    public static final class_1792 field_20412 = block("cobblestone", class_2246.field_10445);
    public static final class_1792 field_8810 = item("torch", settings());

    static {
        register("iron_helmet", new class_1738(class_1304.field_6169, 2, settings()));
        register("iron_leggings", new class_1738(class_1304.field_6172, 5, settings()));
        register("iron_boots", new class_1738(class_1304.field_6166, 2, settings()));
        block("chest", class_2246.field_10034);
        block("glass", class_2246.field_10033);
        block("dirt", class_2246.field_10566);
        block("ice", class_2246.field_10295);
        block("oak_sapling", class_2246.field_10394);
    }

    private static class_1792.class_1793 settings() { return new class_1792.class_1793(); }
    private static class_1792 item(String id, class_1792.class_1793 settings) { return register(id, new class_1792(settings)); }
    /**
     * Saturation here is nutrition times 0.6, so bread 5 gives 3.0, while the game gives bread
     * 6.0, and no food made here carries status effects.
     */
    private static class_1792 food(String id, int nutrition) { return item(id, settings().method_19265(new class_4174(nutrition, nutrition * 0.6F))); }
    private static class_1792 block(String id, class_2248 block) { return register(id, new class_1747(block, settings())); }
    private static class_1792 register(String id, class_1792 item) { return class_2378.method_10230(class_7923.field_41178, new class_2960("minecraft", id), item); }
}
