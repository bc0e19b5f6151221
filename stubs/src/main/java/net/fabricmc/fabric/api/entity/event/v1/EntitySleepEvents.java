// Stand-in for Fabric API's EntitySleepEvents (SpecCiv build; written from the mod's callers, not Fabric's code).
package net.fabricmc.fabric.api.entity.event.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_1657;

public final class EntitySleepEvents {
    /** Any false keeps the time as it is. */
    public static final Event<AllowResettingTime> ALLOW_RESETTING_TIME = new Event<>(ls -> p -> ls.stream().allMatch(l -> l.allowResettingTime(p)));

    public interface AllowResettingTime { boolean allowResettingTime(class_1657 player); }
}
