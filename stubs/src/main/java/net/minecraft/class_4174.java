// Stand-in for Minecraft's FoodComponent (SpecCiv build; written from the mod's callers, not Mojang's code).
package net.minecraft;

public record class_4174(int comp_2491, float comp_2492) {
}
