// Stand-in for Minecraft's ItemConvertible (SpecCiv build; written from the mod's callers, not Mojang's code).
package net.minecraft;

public interface class_1935 {
    class_1792 method_8389();
}
