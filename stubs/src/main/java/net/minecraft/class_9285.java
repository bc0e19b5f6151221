// Stand-in for Minecraft's AttributeModifiersComponent (SpecCiv build; written from the mod's callers, not Mojang's code).
package net.minecraft;

import java.util.List;

public record class_9285(List<?> modifiers, boolean showInTooltip) {
}
