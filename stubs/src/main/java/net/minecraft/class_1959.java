// Stand-in for Minecraft's Biome (SpecCiv build; written from the mod's callers, not Mojang's code).
package net.minecraft;

public class class_1959 {
}
