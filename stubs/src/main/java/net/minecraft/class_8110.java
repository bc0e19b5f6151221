// Stand-in for Minecraft's DamageType (SpecCiv build; written from the mod's callers, not Mojang's code).
package net.minecraft;

public record class_8110(String msgId) {
}
