/*
 * Loads one event's details by passing its id to the events endpoint inside BaseUseCase's
 * safeCall, which turns the reply into a Result of Appointment.
 */
package app.details.domain

import app.network2.BaseUseCase
import appointment.model2.Appointment
import me.ondoc.patient.libs.network.events.endpoints.data.EventsEndpoints

internal class FetchEventDetailsUseCaseImpl(
    private val eventsEndpoints: EventsEndpoints
) : BaseUseCase(), EventActionUseCase {

    override suspend fun fetchEvent(eventId: Long): Result<Appointment> = safeCall { eventsEndpoints.getEventDetails(eventId) }
}
