/*
 * Holds every in-flight timed placement, at most one per dimension and block position.
 */
package aaron.specciv.placement

object PendingPlacements {
    val active: MutableMap<PlacementKey, PendingPlacement> = HashMap()
}
