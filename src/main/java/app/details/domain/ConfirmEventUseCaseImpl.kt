/*
 * Confirms an event over the network by passing the ID directly to the events endpoint inside the
 * execute wrapper inherited from BaseUseCase.
 */
package app.details.domain

import appointment.model2.Appointment
import me.ondoc.patient.libs.network.events.endpoints.data.EventsEndpoints
import app.network2.BaseUseCase

internal class ConfirmEventUseCaseImpl(eventsEndpoints: EventsEndpoints) : BaseUseCase(),
    ConfirmEventUseCase {

    private val endpoints = eventsEndpoints

    /**
     * The eventId goes out unchanged, with no local check.
     */
    override suspend fun confirm(eventId: Long): Result<Appointment> =
        execute { endpoints.confirmEvent(eventId) }

}
