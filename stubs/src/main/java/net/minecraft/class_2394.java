// Stand-in for Minecraft's ParticleEffect (SpecCiv build; written from the mod's callers, not Mojang's code).
package net.minecraft;

public interface class_2394 {
}
