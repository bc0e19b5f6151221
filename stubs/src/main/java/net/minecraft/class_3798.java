// Stand-in for Minecraft's BlockMatchRuleTest (SpecCiv build; written from the mod's callers, not Mojang's code).
package net.minecraft;

public class class_3798 extends class_3825 {
    final class_2248 block;

    public class_3798(class_2248 block) { this.block = block; }

    public boolean method_16768(class_2680 state, class_5819 random) { return state.method_26204() == block; }
}
