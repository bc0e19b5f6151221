// Stand-in for Minecraft's EntityAttribute (SpecCiv build; written from the mod's callers, not Mojang's code).
package net.minecraft;

public record class_1320(String id, double fallback) {
}
