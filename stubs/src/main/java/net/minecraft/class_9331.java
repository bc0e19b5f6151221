// Stand-in for Minecraft's ComponentType (SpecCiv build; written from the mod's callers, not Mojang's code).
package net.minecraft;

public record class_9331<T>(String id) {
}
