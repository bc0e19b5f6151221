// Stand-in for Minecraft's ActiveTargetGoal: targets the nearest visible entity of a class (SpecCiv build; written from the mod's callers, not Mojang's code).
package net.minecraft;

import java.util.Comparator;

public class class_1400<T extends class_1309> extends class_1405 {
    public final Class<T> field_6643;
    private T found;

    public class_1400(class_1308 mob, Class<T> targetClass, boolean checkVisibility) { super(mob); field_6643 = targetClass; }

    @Override
    public boolean method_6264() {
        found = field_6660.method_37908().entities().stream().filter(field_6643::isInstance).map(field_6643::cast)
            .filter(e -> e.method_5805() && e.method_19538().method_1022(field_6660.method_19538()) <= 35 && field_6660.method_6057(e))
            .min(Comparator.comparingDouble(e -> e.method_19538().method_1025(field_6660.method_19538()))).orElse(null);
        return found != null;
    }

    @Override
    public void method_6269() {
        field_6660.method_5980(found);
        super.method_6269();
    }
}
