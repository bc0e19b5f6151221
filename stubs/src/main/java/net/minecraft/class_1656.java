// Stand-in for Minecraft's PlayerAbilities (SpecCiv build; written from the mod's callers, not Mojang's code).
package net.minecraft;

public class class_1656 {
    public boolean field_7479;
}
