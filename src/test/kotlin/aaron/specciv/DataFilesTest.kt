/*
 * Checks the values the mod reads from its data tables: the macro split for each food, shelf-life
 * half-lives with the cold factor of the block below, which items each skill allows, and growth
 * multipliers by plant and biome. Every test only reads these tables, so one server started before
 * all tests is enough.
 */
package aaron.specciv

import aaron.specciv.food.FoodMacros
import aaron.specciv.food.ShelfLife
import aaron.specciv.growth.GrowthRules
import aaron.specciv.skill.SkillItemLists
import aaron.specciv.skill.SkillType
import net.minecraft.class_1799
import net.minecraft.class_1802
import net.minecraft.class_2246
import net.minecraft.class_2960
import net.minecraft.class_7923
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.BeforeAll
import org.junit.jupiter.api.Test

class DataFilesTest {
    companion object {
        @JvmStatic @BeforeAll
        fun load() { Host.server() }
    }

    @Test
    fun foodMacros() {
        assertEquals(FoodMacros.Split(0.85, 0.05, 0.1), FoodMacros.splitFor(class_1802.field_8279))
        assertEquals(FoodMacros.Split(0.0, 0.45, 0.55), FoodMacros.splitFor(class_1802.field_8511))
        assertEquals(FoodMacros.Split(0.6, 0.2, 0.2), FoodMacros.splitFor(class_1802.field_8606))
    }

    @Test
    fun shelfLife() {
        // halfLifeTicks gives null for food that never spoils; dividing by 24000 ticks per day
        // converts to days, so 36000 ticks reads as 1.5.
        fun days(item: net.minecraft.class_1792) = ShelfLife.halfLifeTicks(class_1799(item))?.div(24000)
        assertEquals(1.5, days(class_1802.field_8046))
        assertEquals(30.0, days(class_1802.field_8861))
        assertNull(days(class_1802.field_8463))
        assertEquals(6.0, days(class_1802.field_8511))
        assertNull(days(class_1802.field_8606))
        // The first block halves the spoil rate with factor 0.5, while an ordinary block leaves it
        // at 1.0.
        assertEquals(0.5, ShelfLife.coldFactor(class_2246.field_10295.method_9564()))
        assertEquals(1.0, ShelfLife.coldFactor(class_2246.field_10340.method_9564()))
    }

    @Test
    fun skillItemLists() {
        assertTrue(SkillItemLists.allows(SkillType.FARMING, class_1799(class_1802.field_8317)))
        assertTrue(SkillItemLists.allows(SkillType.FARMING, class_1799(class_1802.field_8479)))
        assertFalse(SkillItemLists.allows(SkillType.FARMING, class_1799(class_1802.field_20391)))
        assertTrue(SkillItemLists.allows(SkillType.MINING, class_1799(class_1802.field_20391)))
        val sapling = class_7923.field_41178.method_17966(class_2960("minecraft", "oak_sapling")).get()
        assertTrue(SkillItemLists.allows(SkillType.FARMING, class_1799(sapling)))
        assertTrue(SkillItemLists.allows(SkillType.CARPENTRY, class_1799(class_1802.field_8118)))
    }

    @Test
    fun growthMultiplier() {
        // Plants and biomes are looked up by their full namespaced id strings; a block with no
        // growth rules, as in the last check, stays at 1.0.
        fun wheat(biome: String) = GrowthRules.growthMultiplier("minecraft:wheat", "minecraft:$biome")
        assertEquals(1.0f, wheat("river"))
        assertEquals(0.4f, wheat("desert"))
        assertEquals(0.13f, wheat("forest"))
        assertEquals(0.05f, wheat("the_void"))
        assertEquals(1.0f, GrowthRules.growthMultiplier("minecraft:stone", "minecraft:desert"))
    }
}
