// Stand-in for Minecraft's PersistentProjectileEntity (SpecCiv build; written from the mod's callers, not Mojang's code).
package net.minecraft;

public abstract class class_1665 extends class_1297 {
    private final class_1297 owner;

    protected class_1665(class_1937 world, class_1297 owner) { super(world); this.owner = owner; }

    public class_1297 method_24921() { return owner; }
}
