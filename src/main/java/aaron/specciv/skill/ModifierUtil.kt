/*
 * Sets a modifier with a given id on an attribute to a given amount. It does nothing if the
 * modifier is absent and the amount is near zero, or if the modifier is already within 1e-6 of the
 * amount. Otherwise it removes the modifier and re-adds it with the new amount, or leaves it
 * removed when the amount is near zero.
 */
package aaron.specciv.skill

import java.util.UUID

import net.minecraft.class_1322
import net.minecraft.class_1324

object ModifierUtil {
    fun set(instance: class_1324, id: UUID, name: String, amount: Double) {
        val existing = instance.method_6199(id)
        if (existing == null && kotlin.math.abs(amount) < 1e-6) return
        if (existing != null && kotlin.math.abs(existing.comp_2449() - amount) < 1e-6) return
        instance.method_6200(id)
        if (kotlin.math.abs(amount) >= 1e-6) {
            instance.method_26835(
                class_1322(id, name, amount, class_1322.class_1323.field_6331)
            )
        }
    }
}
