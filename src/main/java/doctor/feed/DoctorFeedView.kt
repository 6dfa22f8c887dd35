/*
 * View contract for the paged doctor feed: placeholder, shimmer and section visibility toggles,
 * and opening search with or without filters.
 */
package doctor.feed

import app.mvp.PagedView
import me.ondoc.patient.data.models.vm.DoctorFeedViewModel

interface DoctorFeedView : PagedView<DoctorFeedViewModel> {
    fun setPlaceholderVisible(isVisible: Boolean)
    fun setShimmerVisible(isVisible: Boolean)
    fun openSearch()
    fun openSearchWithFilters(filterDiff: HashMap<String, Any>?)
    fun setFeedVisible(visible: Boolean)
    fun setClinicsVisible(visible: Boolean)
}
