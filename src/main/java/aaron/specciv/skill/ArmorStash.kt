/*
 * Holds one shared float, marked volatile so all threads see writes.
 */
package aaron.specciv.skill

object ArmorStash {
    @Volatile
    var preArmorDamage = 0f
}
