/*
 * Immutable per-player record of experience per skill plus a set of locked skills. Levels come
 * from fixed experience thresholds, and CODEC saves and loads the record.
 */
package aaron.specciv.skill

import com.mojang.serialization.Codec
import com.mojang.serialization.codecs.RecordCodecBuilder

data class PlayerSkillData(
    val experience: Map<SkillType, Double> = SkillType.entries.associateWith { 0.0 },
    val locked: Set<SkillType> = emptySet(),
) {
    fun level(skill: SkillType): Int = levelFor(experience[skill] ?: 0.0)

    fun totalLevels(): Int = SkillType.entries.sumOf { level(it) }

    companion object {
        /**
         * Levels are capped at 3, so 250 XP gives level 2, 1000 XP gives 3, and any negative value
         * gives 0.
         */
        fun levelFor(xp: Double): Int = when {
            xp >= 300 -> 3
            xp >= 200 -> 2
            xp >= 100 -> 1
            else -> 0
        }

        /**
         * Locked skills are saved as a list and turned back into a set on load, so duplicate
         * entries collapse.
         */
        val CODEC: Codec<PlayerSkillData> = RecordCodecBuilder.create { inst ->
            inst.group(
                Codec.unboundedMap(SkillType.CODEC, Codec.DOUBLE)
                    .fieldOf("experience").forGetter(PlayerSkillData::experience),
                Codec.list(SkillType.CODEC).xmap({ it.toSet() }, { it.toList() })
                    .fieldOf("locked").forGetter(PlayerSkillData::locked),
            ).apply(inst, ::PlayerSkillData)
        }
    }
}
