/*
 * Boots a server through Host and checks that loading the mod weaves its mixins and registers its
 * event listeners. A second test checks that a player's first join yields one guide book, and that
 * leaving and rejoining with the same UUID does not add another.
 */
package aaron.specciv

import com.google.gson.JsonParser
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents
import net.fabricmc.loader.MixinAgent
import net.minecraft.class_1802
import net.minecraft.class_9334
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.util.UUID

class StartTest {
    @Test
    fun loadingTheModWeavesEveryMixinAndRegistersItsListeners() {
        val server = Host.server()
        // The loader audits every listed mixin and throws if one was not applied.
        assertEquals(emptyList<Throwable>(), MixinAgent.failures())
        val config = JsonParser.parseString(javaClass.getResource("/specciv.mixins.json")!!.readText()).asJsonObject
        val listed = config.getAsJsonArray("mixins").map { "aaron.specciv.mixin." + it.asString }
        val applied = listOf("class_1309", "class_1657", "class_1661", "class_1703", "class_2302", "class_6554")
            .flatMap { MixinAgent.appliedMixins("net.minecraft.$it") }
        // Every mixin found on the six target classes must appear in the config's mixins array,
        // whose entries get the mixin package prefix first, and at least six must have been
        // applied in all.
        assertTrue(listed.containsAll(applied) && applied.size >= 6, applied.toString())
        assertTrue(ServerTickEvents.END_SERVER_TICK.listenerCount() >= 1 && ServerTickEvents.START_WORLD_TICK.listenerCount() >= 1)
        assertTrue(ServerEntityEvents.ENTITY_LOAD.listenerCount() >= 3 && ServerPlayConnectionEvents.JOIN.listenerCount() >= 1)
        Host.ticks(server, 1)
    }

    @Test
    fun theFirstJoinGivesTheGuideBookOnce() {
        val server = Host.server()
        val id = UUID.randomUUID()
        var player = Host.join(server, id)
        // Scans inventory slots 0 through 40 and keeps only stacks of item class_1802.field_8360;
        // it reads the current player, so it sees the new one after the rejoin.
        fun books() = (0 until 41).map { player.method_31548().method_5438(it) }.filter { it.method_31574(class_1802.field_8360) }
        // single() fails unless exactly one such stack exists, and the component
        // class_9334.field_49606 must be present on it.
        val book = books().single().method_57824(class_9334.field_49606)!!
        assertEquals("Guide Book", book.title().raw())
        assertEquals(26, book.pages().size)
        Host.ticks(server, 20)
        server.method_3760().leave(player)
        // The rejoin reuses the same UUID, so finding one stack rather than two shows the book is
        // not handed out again.
        player = Host.join(server, id)
        assertEquals(1, books().size)
    }
}
