/*
 * Registers server event listeners that award skill experience for combat, mining, wood chopping,
 * planting and animal interaction, and that drain protein on some block breaks. Each call to
 * register installs another full set of listeners. Every award goes through grantExperience to
 * SkillDataSync.grant. The ranged hook also rescales each player-shot arrow by the shooter's
 * ranged experience. Listeners with a return value give the one that lets the game proceed as
 * normal.
 */
package aaron.specciv.skill

import aaron.specciv.farming.FarmingItems
import aaron.specciv.food.MacroManager

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents
import net.fabricmc.fabric.api.event.player.UseBlockCallback
import net.fabricmc.fabric.api.event.player.UseEntityCallback
import net.minecraft.class_1269
import net.minecraft.class_1429
import net.minecraft.class_1430
import net.minecraft.class_1472
import net.minecraft.class_1493
import net.minecraft.class_1496
import net.minecraft.class_1665
import net.minecraft.class_1743
import net.minecraft.class_1802
import net.minecraft.class_1810
import net.minecraft.class_1821
import net.minecraft.class_1829
import net.minecraft.class_2344
import net.minecraft.class_3222
import net.minecraft.class_3481
import net.minecraft.class_4019

object SkillHooks {

    /**
     * This tag is written onto an arrow after its first handling, so a later load event for that
     * arrow skips both the rescale and the grant.
     */
    private const val RANGED_TAG = "specciv_ranged_scaled"

    fun register() {

        /* MELEE */
        registerMeleeHook()

        /* RANGED */
        registerRangedHook()

        /* MINING */
        registerMiningHook()

        /* CARPENTRY */
        registerChoppingHook()

        /* ARMOR */
        registerArmorHook()

        /* FARMING */
        registerFarmingHooks()

        /* HUSBANDRY */
        registerAnimalHooks()


    }

    // #region hooks


    /* MELEE */
    private fun registerMeleeHook() {
        // Melee experience is a flat 1.0 per damage check, whatever the damage amount is.
        ServerLivingEntityEvents.ALLOW_DAMAGE.register { entity, source, amount ->
            val attacker = source.method_5529()
            if (attacker is class_3222) {
                val held = attacker.method_6047().method_7909()

                when (held) {
                    is class_1829, /* swords */
                    is class_1743  /* axes */ -> {
                        grantExperience(
                            attacker, SkillType.MELEE,
                            1.0
                        )
                    }
                }
            }
            // Returning true leaves the damage uncancelled.
            true
        }
    }

    /* RANGED */
    private fun registerRangedHook() {
        // The experience factor is taken from the arrow's velocity before it is rescaled below.
        ServerEntityEvents.ENTITY_LOAD.register { entity, _ ->

            /* only react to a new, unscaled arrow */
            if (entity !is class_1665) return@register
            if (entity.method_5752().contains(RANGED_TAG)) return@register

            /* must have a player shooter */
            val shooter = entity.method_24921() as? class_3222 ?: return@register

            /* mark so we don't scale twice */
            entity.method_5780(RANGED_TAG)

            // Experience is read once here, so the arrow fired now is scaled by the pre-grant
            // total.
            val data = shooter.getAttachedOrCreate(ModAttachments.SKILL_DATA)
            val xp = data.experience[SkillType.RANGED] ?: 0.0

            // Speed is the sum of the absolute velocity components. For example, (1, 0.5, -1.5)
            // gives 3.0, and the factor is then 3.0 / 3 = 1.0. A sum below 1.5, such as 1.2, gives
            // 0.
            val speed = entity.method_18798().let {
                Math.abs(it.field_1352) +
                        Math.abs(it.field_1351) +
                        Math.abs(it.field_1350)
            }

            /* slow shots earn nothing */
            val factor = 0.0.takeIf { speed < 1.5 } ?: (speed / 3)

            // The scale is (50 + xp) / 250: xp 0 cuts velocity to 0.2 of its value, and xp 200
            // leaves it unchanged.
            entity.method_18799(
                entity.method_18798().method_1021(
                    (50.0 + xp) / 250.0
                )
            )

            /* make sure client sees the new velocity */
            entity.field_6007 = true

            println(factor)

            grantExperience(shooter, SkillType.RANGED, factor)
        }
    }

    /* ARMOR */
    private fun registerArmorHook() {
        // This second ALLOW_DAMAGE listener runs alongside the melee one. A damaged player gets
        // the worn-armor grant of 0.5 every time, plus 1.0 ARMOR when method_6039() holds.
        ServerLivingEntityEvents.ALLOW_DAMAGE.register { ent, _, _ ->
            if (ent is class_3222) {
                ArmorTiers.grantForWornArmor(ent, 0.5)
                if (ent.method_6039()) {
                    grantExperience(ent, SkillType.ARMOR, 1.0)
                }
            }
            true
        }
    }

    /* MINING */
    private fun registerMiningHook() {
        PlayerBlockBreakEvents.AFTER.register { _, player, _, state, _ ->
            if (player is class_3222) {
                val tool = player.method_6047().method_7909()
                // Both conditions must hold for the 0.8 mining grant and the 0.1 protein drain.
                // Breaks with other tools give nothing here.
                if (tool is class_1810 && state.method_29291()) {
                    grantExperience(player, SkillType.MINING, 0.8)
                    MacroManager.drainProtein(player, 0.1)
                }
            }
        }
    }

    /* CARPENTRY */
    private fun registerChoppingHook() {
        // This runs independently of the mining listener on every break.
        PlayerBlockBreakEvents.AFTER.register { _, player, _, state, _ ->
            if (player is class_3222) {
                val tool = player.method_6047().method_7909()
                /* axe on wood */
                if (tool is class_1743 && state.method_26164(class_3481.field_33713)) {
                    grantExperience(player, SkillType.CARPENTRY, 1.2)
                    MacroManager.drainProtein(player, 0.03)
                } else if (tool is class_1821) {
                    MacroManager.drainProtein(player, 0.03)
                }
            }
        }
    }

    /* FARMING */
    private fun registerFarmingHooks() {
        /* planting on farmland or tagged soil */
        UseBlockCallback.EVENT.register { player, world, hand, hit ->
            if (world.field_9236) return@register class_1269.field_5811
            // The client-side check comes first, so experience is only granted on the server.
            if (player !is class_3222) return@register class_1269.field_5811

            val stack = player.method_5998(hand)
            val pos = hit.method_17777()
            val state = world.method_8320(pos)

            /* block is farmland or tagged soil AND item is a planting item */
            if (state.method_26204() is class_2344 || state.method_26164(class_3481.field_29822)) {
                // The grant fires on the use attempt itself, so repeated uses on the same block
                // keep granting 0.5.
                if (stack.method_7909() in FarmingItems.PLANTING_ITEMS) {
                    grantExperience(player, SkillType.FARMING, 0.5)
                }
            }
            // Every path returns the same value as the early exits, so planting is never blocked
            // or consumed here.
            class_1269.field_5811
        }
    }

    /* HUSBANDRY  */
    private fun registerAnimalHooks() {
        /* feeding an animal, shearing sheep, etc. */
        UseEntityCallback.EVENT.register { player, world, hand, entity, _ ->
            if (world.field_9236) return@register class_1269.field_5811
            if (player !is class_3222) return@register class_1269.field_5811

            val stack = player.method_5998(hand)

            // Branches are tried in order and only the first match applies. A class_1493 with
            // class_1802.field_8606 therefore earns 2.0 HUSBANDRY and never reaches the general
            // feeding branch.
            when {
                /* shear sheep (FARMING) */
                entity is class_1472 && stack.method_7909() == class_1802.field_8868 && !entity.method_6629() -> {
                    grantExperience(player, SkillType.FARMING, 1.0)
                }

                /* milk cow (FARMING) */
                entity is class_1430 && stack.method_7909() == class_1802.field_8550 -> {
                    grantExperience(player, SkillType.FARMING, 0.5)
                }

                /* tame / breed wolf */
                entity is class_1493 && stack.method_7909() == class_1802.field_8606 -> {
                    grantExperience(player, SkillType.HUSBANDRY, 2.0)
                }

                /* general feeding / breeding */
                entity is class_1429 && entity.method_6481(stack) -> {
                    /* wolves, foxes and horses count toward husbandry, the rest toward farming */
                    if (entity is class_1493 ||
                        entity is class_4019 ||
                        entity is class_1496
                    ) {
                        // Feeding a class_1493, class_4019 or class_1496 earns HUSBANDRY, while
                        // any other class_1429 accepting the stack earns FARMING.
                        grantExperience(player, SkillType.HUSBANDRY, 1.0)
                    } else {
                        grantExperience(player, SkillType.FARMING, 1.0)
                    }
                }
            }
            // As with the block hook, the interaction result is left unchanged.
            class_1269.field_5811
        }
    }

    // #endregion

    /* grants skill experience to a player */
    fun grantExperience(player: class_3222, skill: SkillType, amount: Double) {
        // This is public, so code outside these hooks can award experience through the same path.
        SkillDataSync.grant(player, skill, amount)
    }

}
