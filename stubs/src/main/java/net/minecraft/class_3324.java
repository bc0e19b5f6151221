// Stand-in for Minecraft's PlayerManager: joining, leaving (inventory kept, attachments saved through their codecs) and respawning (SpecCiv build; written from the mod's callers, not Mojang's code).
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.server.MinecraftServer;

public class class_3324 {
    private final MinecraftServer server;
    private final List<class_3222> players = new ArrayList<>();
    private final Map<UUID, Map<String, Object>> saved = new HashMap<>();
    private final Map<UUID, List<class_1799>> savedInventories = new HashMap<>();

    public class_3324(MinecraftServer server) { this.server = server; }

    public List<class_3222> method_14571() { return players; }
    public class_3222 method_14602(UUID uuid) { return players.stream().filter(p -> p.method_5667().equals(uuid)).findFirst().orElse(null); }

    public class_3222 join(UUID uuid) {
        class_3222 player = new class_3222(server, server.method_30002());
        player.method_5826(uuid);
        player.readPersistent(saved.getOrDefault(uuid, Map.of()));
        List<class_1799> inventory = savedInventories.getOrDefault(uuid, List.of());
        for (int i = 0; i < inventory.size(); i++) player.method_31548().method_5447(i, inventory.get(i));
        players.add(player);
        server.method_30002().method_8649(player);
        // The packet sender argument is null here, where Fabric passes the connection's real
        // sender.
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(new class_3244(player), null, server);
        return player;
    }

    public void leave(class_3222 player) {
        ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(new class_3244(player), server);
        saved.put(player.method_5667(), player.writePersistent());
        List<class_1799> inventory = new ArrayList<>();
        for (int i = 0; i < player.method_31548().method_5439(); i++) inventory.add(player.method_31548().method_5438(i).method_7972());
        savedInventories.put(player.method_5667(), inventory);
        players.remove(player);
        player.method_37908().entities().remove(player);
    }

    /** The new player keeps only the attachments marked copyOnDeath. */
    public class_3222 respawn(class_3222 old) {
        class_3222 player = new class_3222(server, server.method_30002());
        player.method_5826(old.method_5667());
        // Only attachments carry over here, whereas Minecraft's respawn also copies player state
        // such as experience and, under keepInventory, the inventory.
        player.copyOnDeathFrom(old);
        players.set(players.indexOf(old), player);
        old.method_37908().entities().remove(old);
        server.method_30002().method_8649(player);
        return player;
    }
}
