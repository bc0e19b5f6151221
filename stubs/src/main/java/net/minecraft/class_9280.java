// Stand-in for Minecraft's CustomModelDataComponent (SpecCiv build; written from the mod's callers, not Mojang's code).
package net.minecraft;

public record class_9280(int comp_2382) {
}
