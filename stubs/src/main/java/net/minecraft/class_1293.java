// Stand-in for Minecraft's StatusEffectInstance (SpecCiv build; written from the mod's callers, not Mojang's code).
package net.minecraft;

public record class_1293(class_6880<class_1291> effect, int amplifier) {
    public int method_5578() { return amplifier; }
}
