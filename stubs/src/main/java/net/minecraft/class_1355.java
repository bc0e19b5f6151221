// Stand-in for Minecraft's GoalSelector: each tick stops goals that may not go on, starts those that can, and ticks the running ones (SpecCiv build; written from the mod's callers, not Mojang's code).
package net.minecraft;

import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.Set;

public class class_1355 {
    private final Set<class_4135> goals = new LinkedHashSet<>();

    public void method_6277(int priority, class_1352 goal) { goals.add(new class_4135(priority, goal)); }
    public Set<class_4135> method_35115() { return goals; }

    public void method_6275() {
        for (class_4135 goal : goals.stream().sorted(Comparator.comparingInt(class_4135::method_19057)).toList()) {
            if (goal.running && !goal.method_6266()) goal.method_6270();
            else if (!goal.running && goal.method_6264()) goal.method_6269();
            if (goal.running) goal.method_6268();
        }
    }
}
