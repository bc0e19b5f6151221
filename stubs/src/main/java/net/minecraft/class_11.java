// Stand-in for Minecraft's Path (SpecCiv build; written from the mod's callers, not Mojang's code).
package net.minecraft;

public record class_11(boolean method_21655) {
}
