/*
 * Loads one page of appointments by handing loadPage a call to the endpoint that matches the
 * requested event type, with offset and limit filled in by loadPage.
 */
package events.fetch

import app.network2.BaseUseCase
import app.network2.PagedList
import app.network.loadPage
import appointment.model2.Appointment
import me.ondoc.patient.libs.network.events.endpoints.data.EventsEndpoints

internal class EventsFetcherImpl(
    private val eventsEndpoints: EventsEndpoints,
) : BaseUseCase(), EventsFetcher {

    override suspend fun fetchEvents(eventsType: EventsType): Result<PagedList<Appointment>> {
        return loadPage { offset, limit ->
            when (eventsType) {
                EventsType.ACTUAL -> eventsEndpoints.getActualEvents(offset, limit)
                EventsType.ARCHIVE -> eventsEndpoints.getArchiveEvents(offset, limit)
            }
        }
    }
}
