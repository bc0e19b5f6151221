// Stand-in for Minecraft's ArrowEntity (SpecCiv build; written from the mod's callers, not Mojang's code).
package net.minecraft;

public class class_1667 extends class_1665 {
    public class_1667(class_1937 world, class_1309 owner) {
        super(world, owner);
        method_5814(owner.method_23317(), owner.method_23320() - 0.1, owner.method_23321());
    }
}
