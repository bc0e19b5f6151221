// Stand-in for Minecraft's PlayerEntity: inventory, menus, hunger, eating, jumping and the chest it has open (SpecCiv build; written from the mod's callers, not Mojang's code).
package net.minecraft;

public abstract class class_1657 extends class_1309 {
    private final class_1661 inventory = new class_1661(this);
    public final class_1723 field_7498 = new class_1723(inventory);
    public class_1703 field_7512 = field_7498;
    private final class_1702 hungerManager = new class_1702();
    private final class_1656 abilities = new class_1656();
    public boolean creative, spectator;
    private class_2595 openChest;

    protected class_1657(class_1937 world) {
        super(world);
        addAttribute(class_5134.field_23721, 1.0);
        addAttribute(class_5134.field_49076, 1.0);
        method_5996(class_5134.field_23719).method_6192(0.1);
    }

    public class_1661 method_31548() { return inventory; }
    public class_1656 method_31549() { return abilities; }
    public class_1702 method_7344() { return hungerManager; }
    public boolean method_7337() { return creative; }
    @Override public boolean method_7325() { return spectator; }
    public void method_7353(class_2561 message, boolean overlay) { }
    public void method_7322(float exhaustion) { hungerManager.method_7583(exhaustion); }
    public float getBlockBreakingSpeed() { return (float) method_45325(class_5134.field_49076); }

    @Override
    public void method_6043() {
        super.method_6043();
        method_7322(method_5624() ? 0.2F : 0.05F);
    }

    @Override
    public class_1799 method_18866(class_1937 world, class_1799 stack) {
        class_4174 food = stack.method_57824(class_9334.field_50075);
        if (food != null) hungerManager.method_7579(food);
        return super.method_18866(world, stack);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        hungerManager.method_7588(this);
    }

    /**
     * This always drops everything; Minecraft skips this when the keepInventory game rule is on.
     */
    @Override protected void method_16080() { inventory.method_7388(); }

    public void method_7328(class_1799 stack, boolean throwRandomly) {
        // throwRandomly is ignored and the item gets no velocity; Minecraft tosses it forward, or
        // in a random direction when the flag is set.
        if (!stack.method_7960()) method_37908().method_8649(new class_1542(method_37908(), method_23317(), method_23320() - 0.3, method_23321(), stack));
    }

    public void openChest(class_2595 chest) {
        openChest = chest;
        chest.method_5435(this);
    }

    public void method_7346() {
        if (openChest != null) openChest.method_5432(this);
        openChest = null;
    }
}
