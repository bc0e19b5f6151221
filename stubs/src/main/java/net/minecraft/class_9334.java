// Stand-in for Minecraft's DataComponentTypes (SpecCiv build; written from the mod's callers, not Mojang's code).
package net.minecraft;

/**
 * These types carry only an id string, with no codec or registry entry as in Minecraft.
 */
public final class class_9334 {
    public static final class_9331<class_9279> field_49628 = new class_9331<>("minecraft:custom_data");
    public static final class_9331<Integer> field_50071 = new class_9331<>("minecraft:max_stack_size");
    public static final class_9331<class_2561> field_50239 = new class_9331<>("minecraft:item_name");
    public static final class_9331<class_9290> field_49632 = new class_9331<>("minecraft:lore");
    public static final class_9331<class_9285> field_49636 = new class_9331<>("minecraft:attribute_modifiers");
    public static final class_9331<class_9280> field_49637 = new class_9331<>("minecraft:custom_model_data");
    public static final class_9331<class_4174> field_50075 = new class_9331<>("minecraft:food");
    public static final class_9331<class_9302> field_49606 = new class_9331<>("minecraft:written_book_content");
}
