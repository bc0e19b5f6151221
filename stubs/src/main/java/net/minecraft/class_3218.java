// Stand-in for Minecraft's ServerWorld: a tick of the world, its entities and its random block ticks (SpecCiv build; written from the mod's callers, not Mojang's code).
package net.minecraft;

import java.util.ArrayList;
import java.util.Map;
import net.fabricmc.fabric.api.entity.event.v1.EntitySleepEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 implements class_5281 {
    private final MinecraftServer server;

    public class_3218(MinecraftServer server, class_5321<class_1937> key) { super(key); this.server = server; }

    public MinecraftServer method_8503() { return server; }
    public class_5819 method_8409() { return field_9229; }
    public void method_29199(long timeOfDay) { this.timeOfDay = timeOfDay; }
    public int method_14199(class_2394 particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) { return count; }

    @Override
    public boolean method_8649(class_1297 entity) {
        super.method_8649(entity);
        ServerEntityEvents.ENTITY_LOAD.invoker().onLoad(entity, this);
        return true;
    }

    /** START_WORLD_TICK, time, the sleep skip (unless a listener forbids it), entities, then random ticks (3 in 4096 per block). */
    public void tick() {
        ServerTickEvents.START_WORLD_TICK.invoker().onStartTick(this);
        time++;
        timeOfDay++;
        var players = method_18456();
        if (!players.isEmpty() && players.stream().allMatch(p -> p.method_6113())
                && players.stream().allMatch(p -> EntitySleepEvents.ALLOW_RESETTING_TIME.invoker().allowResettingTime(p))) {
            timeOfDay += 24000 - timeOfDay % 24000;
            players.forEach(p -> ((class_1309) p).sleeping = false);
        }
        new ArrayList<>(entities()).forEach(class_1297::method_5773);
        for (Map.Entry<class_2338, class_2680> e : new ArrayList<>(blocks.entrySet())) {
            if (e.getValue().method_26229() && field_9229.method_43048(4096) < 3) e.getValue().method_26199(this, e.getKey(), field_9229);
        }
    }
}
