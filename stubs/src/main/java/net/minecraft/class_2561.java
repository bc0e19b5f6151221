// Stand-in for Minecraft's Text (SpecCiv build; written from the mod's callers, not Mojang's code).
package net.minecraft;

public interface class_2561 {
    static class_5250 method_43470(String text) { return new class_5250(text); }

    /** The plain text with no formatting. */
    String getString();
}
