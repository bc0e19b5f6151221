// Stand-in for Minecraft's SheepEntity (SpecCiv build; written from the mod's callers, not Mojang's code).
package net.minecraft;

public class class_1472 extends class_1429 {
    public boolean sheared;

    public class_1472(class_1937 world) { super(world); }

    public boolean method_6629() { return sheared; }
}
