// Stand-in for Minecraft's FoxEntity (SpecCiv build; written from the mod's callers, not Mojang's code).
package net.minecraft;

public class class_4019 extends class_1429 {
    public class_4019(class_1937 world) { super(world); }
}
