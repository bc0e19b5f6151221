/*
 * Sets up the mod on the server: onInitialize bootstraps attachments and hooks, registers a
 * world-generation feature, and wires Fabric connection, block-use, entity-load, sleep and tick
 * events to the mod's skill, food and placement code. Entity-load handlers tag each entity they
 * change, so a repeated load does not stack the change. A world-tick handler lets sleepers speed
 * up time, and an end-of-server-tick loop drives per-player work on fixed tick intervals and on a
 * 10% random roll. The helpers at the bottom run inside that roll and grant skill progress; map
 * exploring remembers one position per player UUID.
 */
package aaron.specciv

import aaron.specciv.food.FoodSpoilage
import aaron.specciv.food.MacroEffects
import aaron.specciv.food.MacroHooks
import aaron.specciv.food.MacroHud
import aaron.specciv.food.MacroManager
import aaron.specciv.food.MacroMovement
import aaron.specciv.goals.BreakBlockGoal
import aaron.specciv.guide.GuideBook
import aaron.specciv.inventory.InventoryLock
import aaron.specciv.placement.PlacementTicker
import aaron.specciv.skill.ArmorTiers
import aaron.specciv.skill.ModAttachments
import aaron.specciv.skill.RidingEffects
import aaron.specciv.skill.SkillDataSync
import aaron.specciv.skill.SkillHooks
import aaron.specciv.skill.SkillType
import aaron.specciv.skill.SprintEffects

import java.util.LinkedHashMap
import java.util.UUID

import net.fabricmc.api.ModInitializer
import net.fabricmc.fabric.api.entity.event.v1.EntitySleepEvents
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents
import net.fabricmc.fabric.api.event.player.UseBlockCallback
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents
import net.minecraft.class_1267
import net.minecraft.class_1269
import net.minecraft.class_1400
import net.minecraft.class_1588
import net.minecraft.class_1642
import net.minecraft.class_1657
import net.minecraft.class_1690
import net.minecraft.class_1695
import net.minecraft.class_1802
import net.minecraft.class_2378
import net.minecraft.class_243
import net.minecraft.class_2960
import net.minecraft.class_3222
import net.minecraft.class_5134
import net.minecraft.class_7923
import net.minecraft.class_1496

import org.slf4j.LoggerFactory

object SpecCiv : ModInitializer {
    const val MOD_ID = "specciv"
    private const val SCALED_TAG = "specciv_scaled"
    private val LOGGER = LoggerFactory.getLogger("specciv")

    override fun onInitialize() {
        LOGGER.info("Hello Fabric world!")

        // Attachments are bootstrapped first because the JOIN handler below reads and writes
        // ModAttachments.GOT_GUIDE.
        ModAttachments.bootstrap()
        SkillHooks.register()
        MacroHooks.register()

        class_2378.method_10230(
            class_7923.field_41144,
            id("ore_motherlode"),
            UncappedOreFeature(UncappedOreConfig.CODEC)
        )

        ServerPlayConnectionEvents.DISCONNECT.register { handler, _ ->
            RidingEffects.release(handler.field_14140)
        }

        ServerPlayConnectionEvents.JOIN.register { handler, _, _ ->
            val player = handler.field_14140
            // The flag is set before the book is added, so only a player whose flag is not yet
            // true receives GuideBook.create(), and later joins skip it.
            if (!player.getAttachedOrCreate(ModAttachments.GOT_GUIDE)) {
                player.setAttached(ModAttachments.GOT_GUIDE, true)
                player.method_31548().method_7398(GuideBook.create())
            }
        }

        // Only the stack in the hand that made the click is checked, and every block use gets one
        // of the two class_1269 results from this handler.
        UseBlockCallback.EVENT.register { player, _, hand, _ ->
            val stack = player.method_5998(hand)

            if (stack.method_7909() == class_1802.field_8324) {
                class_1269.field_5814
            } else {
                class_1269.field_5811
            }
        }

        ServerEntityEvents.ENTITY_LOAD.register { entity, _ ->
            if (entity is class_1642) {
                // Goals are unwrapped from field_6185 and kept only when they are class_1400. Only
                // the first one whose field_6643 is class_1657 gets method_6330(3000), and with no
                // match the entity is left as it was.
                val goals = entity.field_6185.method_35115().mapNotNull { it.method_19058() as? class_1400<*> }
                val targetAnyGoal = goals.firstOrNull { it.field_6643 == class_1657::class.java }
                targetAnyGoal?.method_6330(3000)
            }
        }

        ServerEntityEvents.ENTITY_LOAD.register { entity, world ->

            if (entity is class_1588 && !entity.method_5752().contains(SCALED_TAG)) {

                // The SCALED_TAG check stops a later ENTITY_LOAD of an already tagged entity from
                // multiplying again. Difficulty field_5807 gives 2.0, field_5802 gives 1.5, and
                // any other difficulty gives 1.0.
                val difficulty = world.method_8407()

                val multiplier = when (difficulty) {
                    class_1267.field_5807 -> 2.0
                    class_1267.field_5802 -> 1.5
                    else -> 1.0
                }

                // For example, a base of 20.0 becomes 40.0 on the 2.0 branch. An attribute that
                // comes back null is skipped.
                val healthAttr = entity.method_5996(class_5134.field_23716)
                if (healthAttr != null) {
                    val base = healthAttr.method_6201()
                    healthAttr.method_6192(base * multiplier)
                }

                // This attribute gets an extra 1.6 factor: a base of 3.0 becomes 3.0 * 3.2 = 9.6
                // on the 2.0 branch and 4.8 on the 1.0 branch.
                val damageAttr = entity.method_5996(class_5134.field_23721)
                if (damageAttr != null) {
                    val base = damageAttr.method_6201()
                    damageAttr.method_6192(base * (multiplier * 1.6))
                }

                // This runs after both bases are rewritten, and the tag is added only once the
                // changes are done.
                entity.method_6033(entity.method_6063())

                entity.method_5780(SCALED_TAG)
            }
        }

        ServerEntityEvents.ENTITY_LOAD.register { entity, world ->
            if (entity is class_1642 && !entity.method_5752().contains(BREAK_GOAL_TAG)) {

                // The tag check keeps repeated loads from adding a second BreakBlockGoal to
                // field_6201.
                entity.field_6201.method_6277(2, BreakBlockGoal(entity))

                entity.method_5780(BREAK_GOAL_TAG)
            }
        }

        // Returning false for every sleeper stops Fabric's sleep handling from resetting the time;
        // the handler below advances it instead.
        EntitySleepEvents.ALLOW_RESETTING_TIME.register { _ -> false }
        ServerTickEvents.START_WORLD_TICK.register { world ->

            if (!world.method_23886()) return@register

            val players = world.method_18456()
            if (players.isEmpty()) return@register

            // For example, with 3 players of whom 2 are asleep, each world tick adds 2 to the
            // value from method_8532.
            val sleepingPlayers = players.count { it.method_6113() }

            if (sleepingPlayers == 0) return@register

            // Each sleeping player advances time by one extra tick, up to four
            // Six sleepers still give only 4 extra ticks per world tick.
            val skipTicks = if (sleepingPlayers > 4) 4 else sleepingPlayers

            if (skipTicks > 0) {
                world.method_29199(world.method_8532() + skipTicks)
            }
        }

        ServerTickEvents.END_SERVER_TICK.register { server ->

            PlacementTicker.tick(server)

            val playerList = server.method_3760()

            for (player in playerList.method_14571()) {

                RidingEffects.tick(player)

                // This runs on every 200th server tick, and 200.0 matches that interval.
                if (server.method_3780() % 200 == 0) {

                    // tickHunger also runs for players who fail method_5805, while spoilage and
                    // the rest of the loop require it.
                    MacroEffects.tickHunger(player)

                    if (player.method_5805()) {
                        FoodSpoilage.agePlayer(player, 200.0)
                    }
                }

                // Players failing method_5805 skip all later work, including the random drains and
                // skill grants.
                if (!player.method_5805()) continue

                SprintEffects.update(player)
                MacroMovement.tick(player)
                MacroEffects.update(player)

                // The HUD is refreshed only on every 20th tick.
                if (server.method_3780() % 20 == 0) {
                    MacroHud.show(player)
                }
                // There is one roll per player per tick. Over 100 ticks about 10 rolls pass,
                // draining roughly 0.01 carbs, 0.01 protein and 0.03 fats.
                val rand = kotlin.random.Random.Default.nextFloat()

                if (rand < 0.1) { // 10% chance per tick
                    MacroManager.drainCarbs(player, 0.001)
                    MacroManager.drainProtein(player, 0.001)
                    MacroManager.drainFats(player, 0.003)

                    InventoryLock.enforce(player)
                    tickArmorWearing(player)
                    tickVehicleRiding(player)
                    tickHorseRiding(player)
                    tickMapExploring(player)

                    // Because it sits inside the roll, this grant averages about 0.007 per tick
                    // while method_5624 holds.
                    if (player.method_5624()) {
                        SkillDataSync.grant(player, SkillType.NAVIGATION, 0.07)
                    }
                }
            }
        }
    }

    /**
     * Builds identifiers in the specciv namespace, as used for the ore_motherlode feature.
     */
    fun id(path: String): class_2960 {
        return class_2960(MOD_ID, path)
    }
}

/**
 * Entries are keyed by player UUID and written only while a map is held, so a comparison spans the
 * gap between map-holding checks, not between ticks.
 */
private val lastKnownPosition: MutableMap<UUID, class_243> = LinkedHashMap()

private const val BREAK_GOAL_TAG = "specciv_break_goal_added"

private fun tickArmorWearing(player: class_3222) {
    ArmorTiers.grantForWornArmor(player, 0.013)
}

private fun tickVehicleRiding(player: class_3222) {
    val vehicle = player.method_5854()
    // Either of the two vehicle types grants the same 0.07 NAVIGATION.
    if (vehicle is class_1695 || vehicle is class_1690) {
        SkillDataSync.grant(player, SkillType.NAVIGATION, 0.07)
    }
}

private fun tickHorseRiding(player: class_3222) {
    val vehicle = player.method_5854()
    if (vehicle is class_1496) {
        SkillDataSync.grant(player, SkillType.HUSBANDRY, 0.09)
    }
}

private fun tickMapExploring(player: class_3222) {

    // A map in either the main or the off hand counts.
    val holdingMap =
        player.method_6047().method_7909() == class_1802.field_8204 ||
                player.method_6079().method_7909() == class_1802.field_8204

    if (!holdingMap) return

    val currentPos = player.method_19538()
    val lastPos = lastKnownPosition[player.method_5667()]

    // lastPos is read before this overwrite. On a player's first check it is null, so that check
    // only records the position. The 0.01 squared threshold means a move of more than 0.1 blocks.
    lastKnownPosition[player.method_5667()] = currentPos

    // Squared distance since the last check
    if (lastPos != null && lastPos.method_1025(currentPos) > 0.01) {
        SkillDataSync.grant(player, SkillType.NAVIGATION, 0.09)
    }
}
