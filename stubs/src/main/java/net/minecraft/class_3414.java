// Stand-in for Minecraft's SoundEvent (SpecCiv build; written from the mod's callers, not Mojang's code).
package net.minecraft;

public record class_3414(String id) {
}
