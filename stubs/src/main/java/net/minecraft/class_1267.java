// Stand-in for Minecraft's Difficulty (SpecCiv build; written from the mod's callers, not Mojang's code).
package net.minecraft;

public enum class_1267 {
    field_5801, field_5805, field_5802, field_5807
}
