// Stand-in for Minecraft's HostileEntity (SpecCiv build; written from the mod's callers, not Mojang's code).
package net.minecraft;

public abstract class class_1588 extends class_1308 {
    protected class_1588(class_1937 world, double attackDamage) {
        super(world);
        addAttribute(class_5134.field_23721, attackDamage);
    }
}
