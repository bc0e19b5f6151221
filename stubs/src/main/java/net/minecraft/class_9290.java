// Stand-in for Minecraft's LoreComponent (SpecCiv build; written from the mod's callers, not Mojang's code).
package net.minecraft;

import java.util.List;

public record class_9290(List<class_2561> lines) {
}
