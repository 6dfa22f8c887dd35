/*
 * Reduces a list of clinic groups to its size, for use as a counting step.
 */
package chat2

import me.ondoc.data.models.ClinicGroupModel

object ClinicGroupCounter {

    operator fun invoke(data: List<ClinicGroupModel>) = data.size
}
