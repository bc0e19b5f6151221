// Stand-in for Minecraft's SoundCategory (SpecCiv build; written from the mod's callers, not Mojang's code).
package net.minecraft;

public enum class_3419 {
    field_15250, field_15245, field_15251, field_15254
}
