/*
 * Requests payment for an event by passing its id to the events endpoint inside BaseUseCase's
 * safeCall, which returns the Appointment as a Result.
 */
package app.details.domain

import app.network2.BaseUseCase
import appointment.model2.Appointment
import me.ondoc.patient.libs.network.events.endpoints.data.EventsEndpoints

internal class RequestEventPaymentUseCaseImpl(
    private val eventsEndpoints: EventsEndpoints
) : BaseUseCase(), RequestEventPaymentUseCase {

    override suspend fun requestEventPayment(eventId: Long): Result<Appointment> = safeCall {
        eventsEndpoints.requestPaymentEvent(eventId)
    }
}
