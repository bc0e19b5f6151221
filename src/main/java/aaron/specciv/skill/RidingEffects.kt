/*
 * Adds husbandry- and navigation-based modifiers to the horse a player rides and zeroes them when
 * the player leaves it. tick compares the current mount with the one remembered in lastHorse and
 * clears the old one on any change before writing new values. release and clear reuse apply with
 * 0.0 under the same fixed ids.
 */
package aaron.specciv.skill

import java.util.HashMap
import java.util.UUID

import net.minecraft.class_1320
import net.minecraft.class_1324
import net.minecraft.class_1496
import net.minecraft.class_3222
import net.minecraft.class_5134
import net.minecraft.class_6880

object RidingEffects {

    /* persistent modifier ids */
    private val SPEED_ID = UUID.fromString("a3c1f0d2-7b45-4e68-9d21-5f8e6b0c4a17")
    private val JUMP_ID = UUID.fromString("c7e29b14-0d3a-4f86-8a5c-12e4d9b7f630")

    /* remembers last horse mounted per player */
    private val lastHorse = HashMap<UUID, class_1496>()

    /* applies riding modifiers to the horse the player currently rides */
    fun tick(player: class_3222) {

        val mount = player.method_5854()
        // Any mount that is not a class_1496 becomes null, which is treated like not riding at
        // all.
        val horse = mount as? class_1496

        val last = lastHorse[player.method_5667()]

        /* dismounted or switched horse */
        if (last != null && last !== horse) {
            // The identity check (!==) means dismounting or switching horses zeroes the previous
            // horse before anything new is written.
            clear(last)
            lastHorse.remove(player.method_5667())
        }

        if (horse == null) return

        /* husbandry skill multiplier */
        val husbandry = player.getAttachedOrCreate(ModAttachments.SKILL_DATA)
            .experience[SkillType.HUSBANDRY] ?: 0.0
        val navigation = player.getAttachedOrCreate(ModAttachments.SKILL_DATA)
            .experience[SkillType.NAVIGATION] ?: 0.0

        // With husbandry 0, speed is 0.2 and jump is 0.5. With husbandry 150, they are 0.8 and
        // 1.0.
        val speed = (50f + husbandry) / 250f
        val jump = (150f + husbandry) / 300f

        // Navigation scales speed by (300 + navigation) / 300, so husbandry 0 with navigation 300
        // writes 0.4.
        apply(horse, class_5134.field_23719, SPEED_ID, speed * ((300f + navigation) / 300f))
        apply(horse, class_5134.field_23728, JUMP_ID, jump)

        lastHorse[player.method_5667()] = horse
    }

    /* remove modifiers from the player's last ridden horse */
    fun release(player: class_3222) {
        lastHorse.remove(player.method_5667())?.let { clear(it) }
    }

    private fun clear(horse: class_1496) {
        apply(horse, class_5134.field_23719, SPEED_ID, 0.0)
        apply(horse, class_5134.field_23728, JUMP_ID, 0.0)
    }

    private fun apply(horse: class_1496, attribute: class_6880<class_1320>, id: UUID, value: Double) {
        // A horse without this attribute instance is skipped silently.
        val inst: class_1324 = horse.method_5996(attribute) ?: return
        ModifierUtil.set(inst, id, "specciv riding skill", value)
    }
}
