package aaron.specciv.skill

import net.minecraft.class_3222
import net.minecraft.class_5134
import java.util.UUID

/** Movement-speed bonus from the Navigation skill, active only while the player is
 *  sprinting and has carbs > 0. */
object SprintEffects {
    private val SPRINT_ID: UUID = UUID.fromString("e48b6a03-92cf-4d17-b5e0-7a1c3f8d2956")

    fun update(player: class_3222) {
        val attribute = player.method_5996(class_5134.field_23719) ?: return
        val xp = player.getAttachedOrCreate(ModAttachments.SKILL_DATA).experience[SkillType.NAVIGATION] ?: 0.0
        // The bonus is xp/600: 300 xp gives (900/600) - 1 = 0.5, and 0 xp gives none.
        val navigationSpeed = (600 + xp) / 600 - 1.0
        val hasCarbs = player.getAttachedOrCreate(ModAttachments.MACROS).carbs > 0.0
        val amount = if (player.method_5624() && hasCarbs) navigationSpeed else 0.0
        // The amount is also set when it is 0, so the bonus is removed once the player stops
        // sprinting or runs out of carbs.
        ModifierUtil.set(attribute, SPRINT_ID, "specciv sprint skill", amount)
    }
}
