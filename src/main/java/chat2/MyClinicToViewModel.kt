/*
 * Maps one clinic model to a list view model; it is used for the response's own-clinics group.
 */
package chat2

import me.ondoc.data.models.ClinicModel
import me.ondoc.patient.data.models.vm.ClinicListViewModel

object MyClinicToViewModel : (ClinicModel) -> ClinicListViewModel {
    override operator fun invoke(p0: ClinicModel): ClinicListViewModel {
        return ClinicListViewModel(p0)
    }
}
