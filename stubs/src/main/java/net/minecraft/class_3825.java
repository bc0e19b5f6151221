// Stand-in for Minecraft's RuleTest (SpecCiv build; written from the mod's callers, not Mojang's code).
package net.minecraft;

public abstract class class_3825 {
    public abstract boolean method_16768(class_2680 state, class_5819 random);
}
