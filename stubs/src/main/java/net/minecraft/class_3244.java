// Stand-in for Minecraft's ServerPlayNetworkHandler (SpecCiv build; written from the mod's callers, not Mojang's code).
package net.minecraft;

public class class_3244 {
    public final class_3222 field_14140;

    public class_3244(class_3222 player) { field_14140 = player; }
}
