/*
 * Counts a specialization list by its size, for use in map.
 */
package chat2

import me.ondoc.data.models.SpecializationModel

object SpecializationCounter : (List<SpecializationModel>) -> Int {
    override fun invoke(data: List<SpecializationModel>): Int = data.size
}
