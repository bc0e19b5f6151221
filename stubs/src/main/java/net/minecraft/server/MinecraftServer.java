// Stand-in for Minecraft's MinecraftServer (SpecCiv build; written from the mod's callers, not Mojang's code).
package net.minecraft.server;

import java.util.LinkedHashMap;
import java.util.Map;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1937;
import net.minecraft.class_3218;
import net.minecraft.class_3324;
import net.minecraft.class_5321;

public class MinecraftServer {
    private final Map<class_5321<class_1937>, class_3218> worlds = new LinkedHashMap<>();
    private final class_3324 playerManager = new class_3324(this);
    private int ticks;

    /**
     * Only the overworld is created, so method_3847 gives null for the nether or end, which
     * Minecraft's server loads.
     */
    public MinecraftServer() { worlds.put(class_1937.field_25179, new class_3218(this, class_1937.field_25179)); }

    public class_3218 method_30002() { return worlds.get(class_1937.field_25179); }
    public class_3218 method_3847(class_5321<class_1937> key) { return worlds.get(key); }
    public class_3324 method_3760() { return playerManager; }
    public int method_3780() { return ticks; }

    /** One server tick: each world ticks, then END_SERVER_TICK. */
    public void tick() {
        ticks++;
        worlds.values().forEach(class_3218::tick);
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }
}
