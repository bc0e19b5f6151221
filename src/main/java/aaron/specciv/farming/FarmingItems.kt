package aaron.specciv.farming

import com.google.gson.JsonParser
import net.minecraft.class_1792
import net.minecraft.class_2960
import net.minecraft.class_7923
import java.io.BufferedReader
import java.io.InputStreamReader

/**
 * The items that count as planting items, listed in `planting_items.json`. Unparseable or unknown
 * ids are skipped; a missing file yields an empty set.
 */
object FarmingItems {
    /**
     * Built on first access and then reused, so the file is read at most once.
     */
    val PLANTING_ITEMS: Set<class_1792> by lazy { loadPlantingItems() }

    private fun loadPlantingItems(): Set<class_1792> {
        val stream = javaClass.classLoader.getResourceAsStream("data/specciv/farming/planting_items.json")
            ?: return emptySet()
        val array = BufferedReader(InputStreamReader(stream, Charsets.UTF_8)).use { JsonParser.parseReader(it) }.asJsonArray
        return array.mapNotNull { element ->
            val id = class_2960.method_12829(element.asString)
            // An id that fails to parse, or names no registered item, yields null and is dropped.
            if (id == null) null else class_7923.field_41178.method_17966(id).orElse(null)
        }.toSet()
    }
}
