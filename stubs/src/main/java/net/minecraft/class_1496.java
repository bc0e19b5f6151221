// Stand-in for Minecraft's AbstractHorseEntity: rideable; a foal's attributes come from both parents (SpecCiv build; written from the mod's callers, not Mojang's code).
package net.minecraft;

public class class_1496 extends class_1429 {
    public class_1496(class_1937 world) {
        super(world);
        method_5996(class_5134.field_23719).method_6192(0.225);
        method_5996(class_5134.field_23728).method_6192(0.7);
    }

    @Override public boolean method_6481(class_1799 stack) { return stack.method_31574(class_1802.field_8279) || stack.method_31574(class_1802.field_8463); }

    /** Breeds with the other parent: each of the foal's attributes is set from both parents. */
    public class_1496 breed(class_1496 other) {
        class_1496 child = new class_1496(method_37908());
        method_49124(other, child, class_5134.field_23716, 15.0, 30.0);
        method_49124(other, child, class_5134.field_23728, 0.4, 1.0);
        method_49124(other, child, class_5134.field_23719, 0.1125, 0.3375);
        return child;
    }

    protected void method_49124(class_1296 other, class_1496 child, class_6880<class_1320> attribute, double min, double max) {
        double value = method_49123(method_5996(attribute).method_6201(), other.method_5996(attribute).method_6201(), min, max, method_6051());
        child.method_5996(attribute).method_6192(value);
    }

    /** The parents' mean, moved at random by up to a third of the range, kept in range. */
    protected static double method_49123(double a, double b, double min, double max, class_5819 random) {
        double value = (a + b) / 2.0 + (random.method_43058() - 0.5) * (max - min) / 3.0;
        return class_3532.method_15350(value, min, max);
    }
}
