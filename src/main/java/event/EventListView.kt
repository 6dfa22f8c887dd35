/*
 * Paged event list view that can also open one event by its id.
 */
package event

import app.mvp.PagedView
import me.ondoc.patient.data.models.vm.EventListViewModel

interface EventListView : PagedView<EventListViewModel> {

    fun openEvent(eventId: Long)
}
