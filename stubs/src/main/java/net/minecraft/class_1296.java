// Stand-in for Minecraft's PassiveEntity (SpecCiv build; written from the mod's callers, not Mojang's code).
package net.minecraft;

public abstract class class_1296 extends class_1308 {
    protected class_1296(class_1937 world) { super(world); }
}
