// Stand-in for Fabric API's ServerLivingEntityEvents (SpecCiv build; written from the mod's callers, not Fabric's code).
package net.fabricmc.fabric.api.entity.event.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_1282;
import net.minecraft.class_1309;

public final class ServerLivingEntityEvents {
    /** Any false cancels the damage; every listener is called. */
    public static final Event<AllowDamage> ALLOW_DAMAGE = new Event<>(ls -> (e, s, a) -> {
        boolean allow = true;
        for (AllowDamage l : ls) allow &= l.allowDamage(e, s, a);
        return allow;
    });

    public interface AllowDamage { boolean allowDamage(class_1309 entity, class_1282 source, float amount); }
}
