// Stand-in for Minecraft's ArmorItem: the slot it is worn in and the armour points it gives (SpecCiv build; written from the mod's callers, not Mojang's code).
package net.minecraft;

public class class_1738 extends class_1792 {
    public final class_1304 slot;
    public final int protection;

    public class_1738(class_1304 slot, int protection, class_1793 settings) { super(settings.method_7889(1)); this.slot = slot; this.protection = protection; }
}
