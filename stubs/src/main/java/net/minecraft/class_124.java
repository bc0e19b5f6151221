// Stand-in for Minecraft's Formatting (SpecCiv build; written from the mod's callers, not Mojang's code).
package net.minecraft;

public enum class_124 {
    field_1061('c'), field_1065('6'), field_1068('f'), field_1075('b');

    public final char code;

    class_124(char code) { this.code = code; }
}
