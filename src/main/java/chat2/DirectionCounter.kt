/*
 * Counts a direction list by its size, for use in map.
 */
package chat2

import me.ondoc.data.models.DirectionModel

object DirectionCounter : (List<DirectionModel>) -> Int {
    override fun invoke(data: List<DirectionModel>): Int = data.size
}
