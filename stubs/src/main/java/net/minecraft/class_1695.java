// Stand-in for Minecraft's MinecartEntity (SpecCiv build; written from the mod's callers, not Mojang's code).
package net.minecraft;

public class class_1695 extends class_1297 {
    public class_1695(class_1937 world) { super(world); }
}
