/*
 * Turns each grouped clinics response into one pair of view model lists, own clinics first, others
 * second.
 */
package chat2

import io.reactivex.Flowable
import me.ondoc.data.models.response.GroupedClinicsResponseModel
import me.ondoc.patient.data.models.vm.ClinicListViewModel

fun Flowable<GroupedClinicsResponseModel>.mapGroupedClinics():
        Flowable<Pair<List<ClinicListViewModel>, List<ClinicListViewModel>>> {
    return this.flatMap { GroupedClinicsMapper(it) }
}
