// Stand-in for Minecraft's AttributeModifiersComponent (SpecCiv build; written from the mod's callers, not Mojang's code).
package net.minecraft;

import java.util.List;

public record class_9285(List<class_9287> modifiers, boolean showInTooltip) {
    public record class_9287(class_6880<class_1320> attribute, class_1322 modifier) {
    }
}
