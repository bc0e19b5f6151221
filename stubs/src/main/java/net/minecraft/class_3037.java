// Stand-in for Minecraft's FeatureConfig (SpecCiv build; written from the mod's callers, not Mojang's code).
package net.minecraft;

public interface class_3037 {
}
