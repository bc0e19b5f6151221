// Stand-in for Minecraft's BlockView (SpecCiv build; written from the mod's callers, not Mojang's code).
package net.minecraft;

import java.util.function.BiFunction;
import java.util.function.Function;

public interface class_1922 {
    class_2680 method_8320(class_2338 pos);

    /** Visits each block the segment passes through, in order; the first non-null answer wins. */
    static <T, C> T method_17744(class_243 start, class_243 end, C context, BiFunction<C, class_2338, T> blockHit, Function<C, T> miss) {
        double length = start.method_1022(end);
        int steps = Math.max(1, (int) Math.ceil(length * 8));
        class_2338 last = null;
        for (int i = 0; i <= steps; i++) {
            double t = (double) i / steps;
            class_2338 pos = class_2338.method_49637(start.field_1352 + (end.field_1352 - start.field_1352) * t, start.field_1351 + (end.field_1351 - start.field_1351) * t, start.field_1350 + (end.field_1350 - start.field_1350) * t);
            if (pos.equals(last)) continue;
            last = pos;
            T hit = blockHit.apply(context, pos);
            if (hit != null) return hit;
        }
        return miss.apply(context);
    }
}
