// Stand-in for Minecraft's AbstractBlock, its Settings and AbstractBlockState (SpecCiv build; written from the mod's callers, not Mojang's code).
package net.minecraft;

public abstract class class_4970 {
    protected final class_2251 settings;

    protected class_4970(class_2251 settings) { this.settings = settings; }

    public abstract class_1792 method_8389();

    protected void method_9514(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
    }

    /** Mining progress per tick: the player's break speed over hardness, slower without the right tool. */
    protected float method_9594(class_2680 state, class_1657 player, class_1922 world, class_2338 pos) {
        float hardness = state.method_26214(world, pos);
        if (hardness == -1.0F) return 0.0F;
        // Minecraft asks whether the held stack suits this block, whereas here any item of the one
        // checked type counts for every block.
        int divisor = !state.method_29291() || player.method_6047().method_7909() instanceof class_1810 ? 30 : 100;
        // The break speed takes no block state here, unlike Minecraft's, which depends on the held
        // tool's speed against that state.
        return player.getBlockBreakingSpeed() / hardness / divisor;
    }

    public static class class_2251 {
        float hardness = 1.0F;
        boolean opaque = true, air, toolRequired, randomTicks;
        class_2498 sounds = class_2498.field_11544;

        public class_2251 hardness(float hardness) { this.hardness = hardness; return this; }
        public class_2251 transparent() { opaque = false; return this; }
        public class_2251 air() { air = true; opaque = false; hardness = 0; return this; }
        public class_2251 sounds(class_2498 sounds) { this.sounds = sounds; return this; }
        public class_2251 requiresTool() { toolRequired = true; return this; }
        public class_2251 ticksRandomly() { randomTicks = true; return this; }
    }

    public abstract static class class_4971 {
        private final class_2248 block;

        protected class_4971(class_2248 block) { this.block = block; }

        public class_2248 method_26204() { return block; }
        public boolean method_26164(class_6862<class_2248> tag) { return tag.contains(class_7923.field_41175, block); }
        public int method_26193(class_1922 world, class_2338 pos) { return block.settings.opaque ? 15 : 0; }
        public float method_26214(class_1922 world, class_2338 pos) { return block.settings.hardness; }
        public boolean method_26215() { return block.settings.air; }
        public class_2498 method_26231() { return block.settings.sounds; }
        public boolean method_29291() { return block.settings.toolRequired; }
        public boolean method_26229() { return block.settings.randomTicks; }
        public void method_26199(class_3218 world, class_2338 pos, class_5819 random) { block.method_9514((class_2680) this, world, pos, random); }
        public float method_26165(class_1657 player, class_1922 world, class_2338 pos) { return block.method_9594((class_2680) this, player, world, pos); }
    }
}
