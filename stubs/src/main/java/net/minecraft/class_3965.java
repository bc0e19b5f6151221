// Stand-in for Minecraft's BlockHitResult (SpecCiv build; written from the mod's callers, not Mojang's code).
package net.minecraft;

public record class_3965(class_2338 method_17777, class_2350 side) {
}
