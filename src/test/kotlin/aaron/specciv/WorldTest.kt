/*
 * Checks the mod's world generation and saved data against a server started by Host. It covers the
 * three cave entries written by class_6554, the placement of the ore_motherlode feature, the size
 * cap of UncappedOreConfig's codec, the survival of player and chest attachments, and the
 * rejection of unknown skill names. The vein helper gives the feature a world backed by a HashMap,
 * so every block it sets can be inspected afterwards. The save test relies on its order: five
 * ticks, then the join and the chest open and close, then leave, rejoin and respawn.
 */
package aaron.specciv

import aaron.specciv.food.MacroData
import aaron.specciv.skill.ModAttachments
import aaron.specciv.skill.PlayerSkillData
import aaron.specciv.skill.SkillType
import com.mojang.datafixers.util.Pair
import net.minecraft.*
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test
import java.util.UUID
import kotlin.math.abs

class WorldTest {
    @Test
    fun cavesGetTheModsClimateRanges() {
        Host.server()
        val entries = mutableListOf<Pair<class_6544.class_4762, class_5321<class_1959>>>()
        // The consumer collects each entry handed to it; exactly three must arrive.
        class_6554().writeOverworldBiomeParameters { entries.add(it) }
        fun r(a: Float, b: Float) = class_6544.class_6546.method_38121(a, b)
        val any = r(-1f, 1f)
        assertEquals(3, entries.size)
        // Entries are keyed by biome, so their order does not matter; each must equal a point
        // built by method_38118 from the same ranges, where any spans -1 to 1.
        assertEquals(mapOf(
            class_1972.field_28107 to class_6544.method_38118(any, any, r(0.8f, 0.95f), r(-0.75f, 0.1f), r(0.5f, 0.9f), any, 0f),
            class_1972.field_29218 to class_6544.method_38118(any, r(0.85f, 0.98f), any, any, r(0.1f, 0.4f), any, 0f),
            class_1972.field_38748 to class_6544.method_38118(any, any, any, r(-1f, -0.375f), r(0.2f, 0.9f), any, 0f),
        ), entries.associate { it.second to it.first })
    }

    /** Places one motherlode vein at (0, 64, 0) in a world that is stone up to y = 70 and air above; returns every block set. */
    private fun vein(size: Int, discard: Float): Map<class_2338, class_2680> {
        Host.server()
        val stone = class_2246.field_10340
        val placed = HashMap<class_2338, class_2680>()
        val world = object : class_5281 {
            // Reads prefer what the feature already set; otherwise the answer depends only on the
            // height, with y 70 as the last stone layer.
            override fun method_8320(pos: class_2338) = placed[pos] ?: (if (pos.method_10264() <= 70) stone else class_2246.field_10124).method_9564()
            // Records every write, so later reads of that position and the returned map both see
            // it.
            override fun method_8652(pos: class_2338, state: class_2680, flags: Int): Boolean { placed[pos.method_10062()] = state; return true }
            override fun method_8409() = class_5819.method_43049(1)
        }
        @Suppress("UNCHECKED_CAST")
        val feature = class_7923.field_41144.method_17966(class_2960("specciv", "ore_motherlode")).get() as class_3031<UncappedOreConfig>
        // The only target replaces stone with class_2246.field_10212, which the assertion below
        // then requires of every placed state.
        val target = class_3124.method_33994(class_3798(stone), class_2246.field_10212.method_9564())
        feature.method_13151(class_5821(world, class_5819.method_43049(3), class_2338(0, 64, 0), UncappedOreConfig(listOf(target), size, discard)))
        assertTrue(placed.values.all { it.method_26204() == class_2246.field_10212 })
        return placed
    }

    @Test
    fun motherlodePlacesOneUncappedVeinInStone() {
        // Size 200 with discard chance 0 must place more than 64 ores. Each must stay within the
        // stone and within Manhattan distance 30 of (0, 64, 0).
        val big = vein(200, 0f).keys
        assertTrue(big.size > 64, "${big.size} ores")
        assertTrue(big.all { it.method_10264() <= 70 && abs(it.method_10263()) + abs(it.method_10264() - 64) + abs(it.method_10260()) <= 30 })
        // With discard chance 1, ore exposed to air should be dropped, yet the vein must still
        // place some ore.
        val hidden = vein(200, 1f)
        assertTrue(hidden.isNotEmpty())
        // Ore at y 70 would touch the air above.
        assertTrue(hidden.keys.all { it.method_10264() < 70 })
    }

    @Test
    fun oreConfigCodecCapsSizeAt512() {
        fun parse(size: Int) = UncappedOreConfig.CODEC.parse(mapOf(
            "targets" to listOf(mapOf("target" to "minecraft:stone", "state" to "minecraft:iron_ore")),
            "size" to size, "discard_chance_on_air_exposure" to 0.5))
        // A size of 600 must fail to decode, while 100 decodes unchanged; the test name puts the
        // cap at 512.
        assertFalse(parse(600).isSuccess)
        assertEquals(100, parse(100).getOrThrow().size)
    }

    @Test
    fun playerAndChestDataSurviveSaveAndLoad() {
        val server = Host.server()
        // The CHEST_CHECKED value expected below is 5, matching these five ticks.
        Host.ticks(server, 5)
        val id = UUID.randomUUID()
        val player = Host.join(server, id)
        // Every skill is at 0 except MINING at 150, with MELEE in the set. These distinct values
        // would expose a round trip that drops or resets a field.
        val skills = PlayerSkillData(SkillType.entries.associateWith { 0.0 } + (SkillType.MINING to 150.0), setOf(SkillType.MELEE))
        val macros = MacroData(3.0, 4.0, 5.0)
        player.setAttached(ModAttachments.SKILL_DATA, skills)
        player.setAttached(ModAttachments.MACROS, macros)

        val world = server.method_30002()
        val pos = class_2338(0, 64, 0)
        world.method_8652(pos, class_2246.field_10034.method_9564(), 3)
        val chest = world.method_8321(pos) as class_2595
        chest.method_5435(player)
        chest.method_5432(player)
        // A fresh chest entity at the same position receives only what writePersistent produced,
        // so the value must come back through the attachment codecs.
        val loaded = class_2595(world, pos).apply { readPersistent(chest.writePersistent()) }
        assertEquals(5L as Long?, loaded.getAttached(ModAttachments.CHEST_CHECKED))

        server.method_3760().leave(player)
        val back = Host.join(server, id)
        // After leaving and rejoining with the same UUID, both attachments must equal the
        // originals.
        assertEquals(skills, back.getAttached(ModAttachments.SKILL_DATA))
        assertEquals(macros, back.getAttached(ModAttachments.MACROS))
        assertEquals(1, back.method_31548().field_7547.count { it.method_7909() == class_1802.field_8360 }, "guide given again")

        // After respawn, only GOT_GUIDE is still set; the skill data and macros must be gone from
        // the new player object.
        val respawned = server.method_3760().respawn(back)
        assertEquals(true, respawned.getAttached(ModAttachments.GOT_GUIDE))
        assertNull(respawned.getAttached(ModAttachments.SKILL_DATA))
        assertNull(respawned.getAttached(ModAttachments.MACROS))
    }

    @Test
    fun unknownSkillNameFailsTheDecode() {
        // The tree maps each skill name to its experience, with an empty locked list.
        fun parse(name: String) = PlayerSkillData.CODEC.parse(mapOf("experience" to mapOf(name to 1.0), "locked" to listOf<String>()))
        assertTrue(parse("MINING").isSuccess)
        // A failed result or a thrown exception both refuse the name.
        assertFalse(runCatching { parse("COOKING").isSuccess }.getOrDefault(false))
    }
}
