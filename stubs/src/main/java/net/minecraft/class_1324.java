// Stand-in for Minecraft's EntityAttributeInstance: a base value and modifiers by id (SpecCiv build; written from the mod's callers, not Mojang's code).
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class class_1324 {
    private double base;
    private final Map<UUID, class_1322> modifiers = new LinkedHashMap<>();

    public class_1324(double base) { this.base = base; }

    public double method_6201() { return base; }
    public void method_6192(double base) { this.base = base; }
    public class_1322 method_6199(UUID id) { return modifiers.get(id); }
    public void method_6200(UUID id) { modifiers.remove(id); }

    public void method_26835(class_1322 modifier) {
        if (modifiers.putIfAbsent(modifier.id(), modifier) != null) throw new IllegalArgumentException("Modifier is already applied on this attribute!");
    }

    /** Base plus ADD_VALUE, times (1 + sum of ADD_MULTIPLIED_BASE), times each (1 + ADD_MULTIPLIED_TOTAL). */
    public double method_6194() {
        double value = base, sumBase = 0;
        for (class_1322 m : modifiers.values()) if (m.operation() == class_1322.class_1323.field_6328) value += m.comp_2449();
        for (class_1322 m : modifiers.values()) if (m.operation() == class_1322.class_1323.field_6330) sumBase += m.comp_2449();
        value *= 1 + sumBase;
        for (class_1322 m : modifiers.values()) if (m.operation() == class_1322.class_1323.field_6331) value *= 1 + m.comp_2449();
        return value;
    }
}
