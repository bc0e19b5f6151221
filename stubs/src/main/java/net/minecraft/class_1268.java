// Stand-in for Minecraft's Hand (SpecCiv build; written from the mod's callers, not Mojang's code).
package net.minecraft;

public enum class_1268 {
    field_5808, field_5810
}
