/*
 * Maps one clinic model to a list view model; it is used for the response's other-clinics group.
 */
package chat2

import me.ondoc.data.models.ClinicModel
import me.ondoc.patient.data.models.vm.ClinicListViewModel

object OtherClinicToViewModel : (ClinicModel) -> ClinicListViewModel {
    override operator fun invoke(p0: ClinicModel): ClinicListViewModel {
        return ClinicListViewModel(p0)
    }
}
