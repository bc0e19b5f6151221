// Stand-in for Minecraft's BoatEntity (SpecCiv build; written from the mod's callers, not Mojang's code).
package net.minecraft;

public class class_1690 extends class_1297 {
    public class_1690(class_1937 world) { super(world); }
}
