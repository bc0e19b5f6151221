// Stand-in for Minecraft's StatusEffect (SpecCiv build; written from the mod's callers, not Mojang's code).
package net.minecraft;

public class class_1291 {
}
