/*
 * Builds one load-more page from the two clinic groups, adding a group's header only when the
 * counts given at construction show none of that group loaded yet. It returns the page with the
 * row count of each group.
 */
package chat2

import app.widgets.TypedItem
import me.ondoc.patient.data.models.vm.AllClinicsHeaderViewModel
import me.ondoc.patient.data.models.vm.ClinicListViewModel
import me.ondoc.patient.data.models.vm.NorneLinHeaderViewModel

internal class PagedItemsMapper(
        private val listsSizes: Pair<Int, Int>
): (Pair<List<ClinicListViewModel>, List<ClinicListViewModel>>) -> Pair<List<TypedItem>, Pair<Int, Int>> {
    override fun invoke(
            clinics: Pair<List<ClinicListViewModel>, List<ClinicListViewModel>>
    ): Pair<List<TypedItem>, Pair<Int, Int>> {
        val norneLin = clinics.first
        val allClinics = clinics.second

        val result = ArrayList<TypedItem>(norneLin.size + allClinics.size + 2)

        if (norneLin.isNotEmpty() && listsSizes.first == 0) {
            result += NorneLinHeaderViewModel()
        }
        result += norneLin

        if (allClinics.isNotEmpty() && listsSizes.second == 0) {
            result += AllClinicsHeaderViewModel()
        }
        result += allClinics

        // The sizes count rows, not headers: 3 and 17 rows give (3, 17) even when both headers
        // were added.
        return result to (norneLin.size to allClinics.size)
    }
}
