/*
 * Identifies a block by dimension and position, with equality and hashing from the data class.
 */
package aaron.specciv.placement

import net.minecraft.class_1937
import net.minecraft.class_2338
import net.minecraft.class_5321

data class PlacementKey(val dimension: class_5321<class_1937>, val pos: class_2338)
