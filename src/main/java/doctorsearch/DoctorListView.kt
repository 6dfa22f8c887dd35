/*
 * Contract for the doctor results list: it opens one doctor's details from a list row and toggles
 * the empty placeholder with a given EmptyViewState.
 */
package doctorsearch

import me.ondoc.data.models.filters.DoctorsFilterModel
import search.SearchFilterView

interface DoctorListView : SearchFilterView<DoctorsFilterModel> {
    fun showDoctor(
            doctor: Pair<Long, Triple<String, String?, String?>>,
            address: Triple<Double?, Double?, String?>,
            specializations: List<Pair<Long, String>>,
            avatarUrl: String
    )
    fun showEmptyState(show: Boolean, emptyViewState: EmptyViewState)
}
