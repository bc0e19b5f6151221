// Stand-in for Minecraft's DefaultedRegistry (SpecCiv build; written from the mod's callers, not Mojang's code).
package net.minecraft;

public interface class_7922<T> extends class_2378<T> {
}
