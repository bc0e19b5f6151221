// Stand-in for Minecraft's AnimalEntity: breeds with wheat unless told otherwise (SpecCiv build; written from the mod's callers, not Mojang's code).
package net.minecraft;

public abstract class class_1429 extends class_1296 {
    protected class_1429(class_1937 world) { super(world); }

    public boolean method_6481(class_1799 stack) { return stack.method_31574(class_1802.field_8861); }
}
