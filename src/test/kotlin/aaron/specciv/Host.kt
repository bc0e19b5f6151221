package aaron.specciv

import net.fabricmc.api.EnvType
import net.fabricmc.loader.Launcher
import net.minecraft.class_3222
import net.minecraft.server.MinecraftServer
import java.util.UUID

/** Loads the mod once, as the stand-in loader does, and starts a fresh stand-in server with a player. */
object Host {
    fun server(): MinecraftServer {
        Launcher.loadMods(EnvType.SERVER)
        return MinecraftServer()
    }

    fun join(server: MinecraftServer, id: UUID = UUID.randomUUID()): class_3222 = server.method_3760().join(id)

    fun ticks(server: MinecraftServer, n: Int) = repeat(n) { server.tick() }
}
