// Stand-in for Minecraft's DamageSource (SpecCiv build; written from the mod's callers, not Mojang's code).
package net.minecraft;

public class class_1282 {
    private final class_5321<class_8110> type;
    private final class_1297 attacker;

    public class_1282(class_5321<class_8110> type, class_1297 attacker) { this.type = type; this.attacker = attacker; }

    public class_1297 method_5529() { return attacker; }
    public boolean method_49708(class_5321<class_8110> key) { return type.equals(key); }
}
