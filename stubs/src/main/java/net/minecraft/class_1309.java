// Stand-in for Minecraft's LivingEntity: attributes, health, equipment, damage and sight (SpecCiv build; written from the mod's callers, not Mojang's code).
package net.minecraft;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;

public abstract class class_1309 extends class_1297 {
    private final Map<class_6880<class_1320>, class_1324> attributes = new HashMap<>();
    private final Map<class_1304, class_1799> equipment = new EnumMap<>(class_1304.class);
    private final Map<class_6880<class_1291>, class_1293> effects = new HashMap<>();
    private final class_5819 random = class_5819.method_43047();
    private float health;
    public boolean field_6252;
    public boolean blocking, baby, sleeping;

    protected class_1309(class_1937 world) {
        super(world);
        addAttribute(class_5134.field_23716, 20.0);
        addAttribute(class_5134.field_23719, 0.7);
        addAttribute(class_5134.field_23728, 0.42);
        health = 20.0F;
    }

    protected void addAttribute(class_6880<class_1320> attribute, double base) { attributes.put(attribute, new class_1324(base)); }
    public class_1324 method_5996(class_6880<class_1320> attribute) { return attributes.get(attribute); }
    public double method_45325(class_6880<class_1320> attribute) { return attributes.get(attribute).method_6194(); }
    public float method_6032() { return health; }
    public float method_6063() { return (float) method_45325(class_5134.field_23716); }
    public void method_6033(float health) { this.health = Math.max(0, Math.min(health, method_6063())); }
    @Override public boolean method_5805() { return super.method_5805() && health > 0; }
    public class_1799 method_6118(class_1304 slot) { return equipment.getOrDefault(slot, class_1799.field_8037); }
    public void method_5673(class_1304 slot, class_1799 stack) { equipment.put(slot, stack); }
    public class_1799 method_5998(class_1268 hand) { return method_6118(hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171); }
    public class_1799 method_6047() { return method_5998(class_1268.field_5808); }
    public class_1799 method_6079() { return method_5998(class_1268.field_5810); }
    public class_1268 method_6058() { return class_1268.field_5808; }
    public void method_6104(class_1268 hand) { field_6252 = true; }
    public class_5819 method_6051() { return random; }
    public boolean method_6039() { return blocking; }
    public boolean method_6109() { return baby; }
    public boolean method_6113() { return sleeping; }
    public boolean method_6128() { return false; }
    public class_1293 method_6112(class_6880<class_1291> effect) { return effects.get(effect); }
    public void method_6092(class_1293 effect) { effects.put(effect.effect(), effect); }

    public void method_6043() { method_18799(new class_243(method_18798().field_1352, method_45325(class_5134.field_23728), method_18798().field_1350)); }

    /** ALLOW_DAMAGE may cancel; armour then reduces the amount, which comes off the health. */
    @Override
    public boolean method_5643(class_1282 source, float amount) {
        // Unlike Minecraft, which ignores weaker hits during a short invulnerability window after
        // damage, this stub applies every hit that ALLOW_DAMAGE lets through.
        if (!ServerLivingEntityEvents.ALLOW_DAMAGE.invoker().allowDamage(this, source, amount)) return false;
        method_6033(health - method_6132(source, amount));
        if (health <= 0) method_16080();
        return true;
    }

    /** Each armour point worn takes 4% off, up to 80% at 20 points. */
    protected float method_6132(class_1282 source, float amount) {
        int armor = 0;
        for (var e : equipment.entrySet()) if (e.getKey().method_5925() == class_1304.class_1305.field_6178 && e.getValue().method_7909() instanceof class_1738 a) armor += a.protection;
        // Minecraft's formula also uses armour toughness and the size of the hit, so strong hits
        // are reduced less; here 10 points always take 40% off.
        return amount * (1.0F - Math.min(20, armor) / 25.0F);
    }

    protected void method_16080() { }

    public class_1799 method_18866(class_1937 world, class_1799 stack) {
        // This decrements the stack even for creative players, unlike Minecraft, which leaves the
        // stack alone then.
        stack.method_7934(1);
        return stack;
    }

    /** Line of sight from eye to eye, blocked by any block that is not air. */
    public boolean method_6057(class_1297 target) {
        if (target.method_37908() != method_37908()) return false;
        class_243 from = new class_243(method_23317(), method_23320(), method_23321()), to = new class_243(target.method_23317(), target.method_23320(), target.method_23321());
        if (to.method_1022(from) > 128.0) return false;
        // Minecraft raycasts block collision shapes, so blocks without collision such as tall
        // grass don't block sight; here any block that is not air does.
        return !class_1922.method_17744(from, to, this, (self, pos) -> method_37908().method_8320(pos).method_26215() ? null : true, self -> false);
    }
}
