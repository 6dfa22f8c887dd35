package usecases

import app.network2.BaseUseCase
import appointment.model2.Appointment
import events.EventBody
import events.EventNotificationsBody
import me.ondoc.patient.libs.network.events.endpoints.data.EventsEndpoints

/** Creates the patient's own event on the server. */
class CreateEventUseCase(private val endpoints: EventsEndpoints) : BaseUseCase() {
    suspend fun execute(eventBody: EventBody): Result<Appointment> =
        execute { endpoints.createEvent(eventBody) }
}

/** Deletes an event; a status outside 2xx is a failure. */
class DeleteEventUseCase(private val endpoints: EventsEndpoints) : BaseUseCase() {
    suspend fun execute(eventId: Long): Result<Unit> =
        safeResponseCall { endpoints.deleteEvent(eventId) }
}

/** Changes an existing event's data. */
class EditEventUseCase(private val endpoints: EventsEndpoints) : BaseUseCase() {
    suspend fun execute(eventId: Long, eventBody: EventBody): Result<Appointment> =
        execute { endpoints.editEvent(eventId, eventBody) }
}

/** Changes only an event's reminder times. */
class EditEventNotificationsUseCase(private val endpoints: EventsEndpoints) : BaseUseCase() {
    suspend fun execute(eventId: Long, eventBody: EventNotificationsBody): Result<Appointment> =
        execute { endpoints.editEventNotifications(eventId, eventBody) }
}
