// Stand-in for Minecraft's TrackTargetGoal: keeps a target while it is alive and was seen recently (SpecCiv build; written from the mod's callers, not Mojang's code).
package net.minecraft;

public abstract class class_1405 extends class_1352 {
    protected final class_1308 field_6660;
    private int maxTimeWithoutVisibility = 60, timeWithoutVisibility;

    protected class_1405(class_1308 mob) { field_6660 = mob; }

    public class_1405 method_6330(int ticks) { maxTimeWithoutVisibility = ticks; return this; }

    @Override
    public boolean method_6266() {
        class_1309 target = field_6660.method_5968();
        if (target == null || !target.method_5805() || target.method_37908() != field_6660.method_37908()) return false;
        if (field_6660.method_6057(target)) timeWithoutVisibility = 0;
        else if (++timeWithoutVisibility > maxTimeWithoutVisibility) return false;
        return true;
    }

    @Override public void method_6269() { timeWithoutVisibility = 0; }
    @Override public void method_6270() { field_6660.method_5980(null); }
}
