/*
 * Holds in-flight tills, at most one per dimension and soil position.
 */
package aaron.specciv.placement

object PendingTills {
    val active: MutableMap<PlacementKey, PendingTill> = HashMap()
}
