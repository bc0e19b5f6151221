// Stand-in for Minecraft's SimpleParticleType (SpecCiv build; written from the mod's callers, not Mojang's code).
package net.minecraft;

public record class_2400(String id) implements class_2394 {
}
