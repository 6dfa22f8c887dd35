/*
 * Converts one grouped clinics response into a publisher that emits exactly one pair of view model
 * lists. Each group is mapped item by item and gathered with toList, so each side emits once. Zip
 * then pairs the two sides, and an empty group still gives an empty list rather than no emission.
 */
package chat2

import io.reactivex.Flowable
import me.ondoc.data.models.response.GroupedClinicsResponseModel
import me.ondoc.patient.data.models.vm.ClinicListViewModel
import org.reactivestreams.Publisher

object GroupedClinicsMapper :
    (GroupedClinicsResponseModel) -> Publisher<Pair<List<ClinicListViewModel>, List<ClinicListViewModel>>> {
    override operator fun invoke(grouped: GroupedClinicsResponseModel):
            Publisher<Pair<List<ClinicListViewModel>, List<ClinicListViewModel>>> {
        return Flowable.zip(
            Flowable.fromIterable(grouped.my)
                .map(MyClinicToViewModel)
                .toList()
                .toFlowable(),
            Flowable.fromIterable(grouped.other)
                .map(OtherClinicToViewModel)
                .toList()
                .toFlowable(),
            ZipClinicListsFunction
        )
    }
}
