// Stand-in for Minecraft's EntityNavigation: a straight walk, blocked by any solid block at feet or head height (SpecCiv build; written from the mod's callers, not Mojang's code).
package net.minecraft;

public class class_1408 {
    private final class_1308 mob;

    public class_1408(class_1308 mob) { this.mob = mob; }

    public class_11 method_6349(class_1297 target, int distance) {
        class_243 from = mob.method_19538(), to = target.method_19538();
        for (double dy : new double[] {0.5, 1.5}) {
            class_243 a = from.method_1031(0, dy, 0), b = to.method_1031(0, dy, 0);
            if (class_1922.method_17744(a, b, null, (c, pos) -> mob.method_37908().method_8320(pos).method_26215() ? null : true, c -> false)) return new class_11(false);
        }
        return new class_11(true);
    }
}
