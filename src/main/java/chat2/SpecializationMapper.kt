/*
 * Wraps one direction in a SpecializationViewModel built from the direction's toTriple() result,
 * for use as a stream mapping step.
 */
package chat2

import me.ondoc.data.models.DirectionModel
import me.ondoc.data.models.toTriple
import me.ondoc.patient.data.models.vm.SpecializationViewModel

internal object SpecializationMapper: (DirectionModel) -> SpecializationViewModel {
    override fun invoke(it: DirectionModel): SpecializationViewModel {
        return SpecializationViewModel(it.toTriple())
    }
}
