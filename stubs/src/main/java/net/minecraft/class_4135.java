// Stand-in for Minecraft's PrioritizedGoal (SpecCiv build; written from the mod's callers, not Mojang's code).
package net.minecraft;

/**
 * Lacks Minecraft's equals and hashCode, which compare wrappers by their wrapped goal.
 */
public class class_4135 extends class_1352 {
    private final int priority;
    private final class_1352 goal;
    boolean running;

    public class_4135(int priority, class_1352 goal) { this.priority = priority; this.goal = goal; }

    public class_1352 method_19058() { return goal; }
    public int method_19057() { return priority; }
    @Override public boolean method_6264() { return goal.method_6264(); }
    @Override public boolean method_6266() { return goal.method_6266(); }
    @Override public void method_6269() { running = true; goal.method_6269(); }
    @Override public void method_6270() { running = false; goal.method_6270(); }
    @Override public void method_6268() { goal.method_6268(); }
}
