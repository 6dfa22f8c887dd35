/*
 * Combines the own and other clinic lists into a pair, with the own list first, as the zip step of
 * the grouped clinics mapping.
 */
package chat2

import me.ondoc.patient.data.models.vm.ClinicListViewModel

object ZipClinicListsFunction :
    (List<ClinicListViewModel>, List<ClinicListViewModel>) -> Pair<List<ClinicListViewModel>, List<ClinicListViewModel>> {
    override operator fun invoke(
        my: List<ClinicListViewModel>,
        other: List<ClinicListViewModel>
    ): Pair<List<ClinicListViewModel>, List<ClinicListViewModel>> {
        return my to other
    }
}
