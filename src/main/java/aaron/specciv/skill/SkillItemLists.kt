/*
 * Decides whether an item stack counts toward a skill, using per-skill JSON arrays of item ids, id
 * wildcards and tags. Every skill's list is loaded together on the first allows call and then
 * kept, so wildcards only match items registered by then. A stack matches if its item is in the
 * resolved set or it has any listed tag.
 */
package aaron.specciv.skill

import com.google.gson.JsonParser
import net.minecraft.class_1792
import net.minecraft.class_1799
import net.minecraft.class_2960
import net.minecraft.class_6862
import net.minecraft.class_7923
import net.minecraft.class_7924

object SkillItemLists {
    private class ItemList(
        val items: Set<class_1792>,
        val tags: List<class_6862<class_1792>>
    ) {
        fun matches(stack: class_1799): Boolean = items.contains(stack.method_7909()) || tags.any { stack.method_31573(it) }
    }

    /**
     * Each SkillType gets an entry, so getValue never meets a missing key.
     */
    private val lists: Map<SkillType, ItemList> by lazy { SkillType.entries.associateWith { load(it) } }

    fun allows(skill: SkillType, stack: class_1799): Boolean = lists.getValue(skill).matches(stack)

    private fun load(skill: SkillType): ItemList {
        val file = skill.name.lowercase() + ".json"
        // A missing file gives an empty list that matches nothing.
        val stream = javaClass.classLoader.getResourceAsStream("data/specciv/skill_items/$file")
            ?: return ItemList(emptySet(), emptyList())
        val entries = stream.bufferedReader().use {
            JsonParser.parseReader(it).asJsonArray.map { element -> element.asString.trim() }
        }
        val items = HashSet<class_1792>()
        val tags = ArrayList<class_6862<class_1792>>()
        for (entry in entries) {
            when {
                entry.startsWith("#") -> {
                    // A leading # marks a tag; ids that fail to parse are skipped.
                    val id = class_2960.method_12829(entry.substring(1)) ?: continue
                    tags.add(class_6862.method_40092(class_7924.field_41197, id))
                }
                entry.contains('*') -> {
                    // Wildcard entries are matched against every registered item id
                    val pattern = if (entry.contains(':')) entry else "minecraft:$entry"
                    // For example, "oak_*" becomes the escaped "minecraft:oak_" plus ".*", which
                    // matches ids such as minecraft:oak_planks.
                    val regex = Regex(pattern.split("*").joinToString(".*") { Regex.escape(it) })
                    for (id in class_7923.field_41178.method_10235()) {
                        if (regex.matches(id.toString())) class_7923.field_41178.method_17966(id).ifPresent { items.add(it) }
                    }
                }
                else -> {
                    // Entries without a namespace default to minecraft; unknown ids are skipped
                    // instead of failing the load.
                    val id = class_2960.method_12829(if (entry.contains(':')) entry else "minecraft:$entry") ?: continue
                    val item = class_7923.field_41178.method_17966(id).orElse(null) ?: continue
                    items.add(item)
                }
            }
        }
        return ItemList(items, tags)
    }
}
