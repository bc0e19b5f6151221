// Stand-in for Minecraft's CowEntity (SpecCiv build; written from the mod's callers, not Mojang's code).
package net.minecraft;

public class class_1430 extends class_1429 {
    public class_1430(class_1937 world) { super(world); }
}
