/*
 * Declares loading one page of appointments for a chosen event type.
 */
package events.fetch

import app.network2.PagedList
import appointment.model2.Appointment

interface EventsFetcher {
    suspend fun fetchEvents(eventsType: EventsType): Result<PagedList<Appointment>>
}
