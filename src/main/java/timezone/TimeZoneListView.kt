/*
 * Paged time-zone list view, told when automatic detection is switched on.
 */
package timezone

import app.mvp.PagedView
import me.ondoc.patient.data.models.vm.TimeZoneListViewModel

interface TimeZoneListView : PagedView<TimeZoneListViewModel> {
    fun onAutoDetectEnabled()
}
