// Stand-in for Minecraft's EntityAttributeModifier (SpecCiv build; written from the mod's callers, not Mojang's code).
package net.minecraft;

import java.util.UUID;

public record class_1322(UUID id, String name, double comp_2449, class_1323 operation) {
    public enum class_1323 { field_6328, field_6330, field_6331 }
}
