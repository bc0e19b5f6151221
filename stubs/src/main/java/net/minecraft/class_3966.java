// Stand-in for Minecraft's EntityHitResult (SpecCiv build; written from the mod's callers, not Mojang's code).
package net.minecraft;

public record class_3966(class_1297 entity) {
}
