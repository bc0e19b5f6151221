// Stand-in for Minecraft's MobEntity: goal and target selectors, a target and navigation (SpecCiv build; written from the mod's callers, not Mojang's code).
package net.minecraft;

public abstract class class_1308 extends class_1309 {
    public final class_1355 field_6201 = new class_1355();
    public final class_1355 field_6185 = new class_1355();
    private final class_1408 navigation = new class_1408(this);
    private class_1309 target;

    protected class_1308(class_1937 world) {
        super(world);
        method_5959();
    }

    protected void method_5959() { }
    public class_1309 method_5968() { return target; }
    public void method_5980(class_1309 target) { this.target = target; }
    public class_1408 method_5942() { return navigation; }

    @Override
    public void method_5773() {
        field_6185.method_6275();
        field_6201.method_6275();
    }
}
