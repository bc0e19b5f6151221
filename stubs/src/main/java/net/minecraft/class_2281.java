// Stand-in for Minecraft's ChestBlock: using it opens its chest block entity (SpecCiv build; written from the mod's callers, not Mojang's code).
package net.minecraft;

public class class_2281 extends class_2248 {
    public class_2281(class_2251 settings) { super(settings); }

    @Override
    public class_1269 onUse(class_2680 state, class_1937 world, class_2338 pos, class_1657 player) {
        if (world.method_8321(pos) instanceof class_2595 chest) player.openChest(chest);
        return class_1269.field_5812;
    }
}
