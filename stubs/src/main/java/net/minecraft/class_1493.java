// Stand-in for Minecraft's WolfEntity: breeds with meat; may be tamed by an owner (SpecCiv build; written from the mod's callers, not Mojang's code).
package net.minecraft;

public class class_1493 extends class_1429 {
    private class_1309 owner;

    public class_1493(class_1937 world) { super(world); }

    public boolean method_6181() { return owner != null; }
    public class_1309 method_35057() { return owner; }
    public void tame(class_1309 owner) { this.owner = owner; }
    @Override public boolean method_6481(class_1799 stack) { return stack.method_31574(class_1802.field_8046) || stack.method_31574(class_1802.field_8176); }
}
