/*
 * Defines the nine skills, each with a display name and an icon item, and finds a skill from an
 * icon stack by comparing ids built from the constant names.
 */
package aaron.specciv.skill

import aaron.specciv.item.Icons
import com.mojang.serialization.Codec
import net.minecraft.class_1792
import net.minecraft.class_1799
import net.minecraft.class_1802

enum class SkillType(val displayName: String, val iconItem: class_1792) {
    MELEE("Melee Combat", class_1802.field_8371),
    RANGED("Ranged Combat", class_1802.field_8102),
    ARMOR("Armor", class_1802.field_8523),
    MINING("Mining", class_1802.field_8403),
    FARMING("Farming", class_1802.field_8609),
    CARPENTRY("Carpentry", class_1802.field_8212),
    MASONRY("Masonry", class_1802.field_8481),
    HUSBANDRY("Husbandry", class_1802.field_8175),
    NAVIGATION("Navigation", class_1802.field_8204);

    /** Icon id of this skill's representative icon. */
    val iconId: String get() = "skill_" + name.lowercase()

    companion object {
        // Stores a skill as its constant name, such as "MINING"; decoding an unknown name makes
        // valueOf throw.
        val CODEC: Codec<SkillType> =
            Codec.STRING.xmap(SkillType::valueOf, SkillType::name)

        /** Skill represented by a skill icon item, or null for non-skill icons. */
        fun forIcon(stack: class_1799): SkillType? {
            val id = Icons.idOf(stack) ?: return null
            // An icon with id "skill_mining" gives MINING, and any other id gives null.
            return entries.firstOrNull { it.iconId == id }
        }
    }
}
