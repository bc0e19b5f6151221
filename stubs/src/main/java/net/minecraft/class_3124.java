// Stand-in for Minecraft's OreFeatureConfig and its Target, with block-match targets coded by block id (SpecCiv build; written from the mod's callers, not Mojang's code).
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

public class class_3124 {
    public static class_5876 method_33994(class_3825 target, class_2680 state) { return new class_5876(target, state); }

    public static class class_5876 {
        private static final Codec<class_2248> BLOCK = Codec.STRING.xmap(id -> class_7923.field_41175.method_17966(class_2960.method_12829(id)).orElseThrow(), b -> class_7923.field_41175.method_10221(b).toString());
        public static final Codec<class_5876> field_29067 = RecordCodecBuilder.create(i -> i.group(
            BLOCK.<class_3825>xmap(class_3798::new, t -> ((class_3798) t).block).fieldOf("target").forGetter(t -> t.field_29068),
            BLOCK.xmap(class_2248::method_9564, class_2680::method_26204).fieldOf("state").forGetter(t -> t.field_29069)
        ).apply(i, class_5876::new));
        public final class_3825 field_29068;
        public final class_2680 field_29069;

        class_5876(class_3825 target, class_2680 state) { field_29068 = target; field_29069 = state; }
    }
}
