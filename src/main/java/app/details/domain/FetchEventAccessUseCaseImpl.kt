/*
 * Loads an event's access data by passing the ID directly to the events endpoint inside the
 * execute wrapper inherited from BaseUseCase.
 */
package app.details.domain

import eventaccess.EventAccess
import me.ondoc.patient.libs.network.events.endpoints.data.EventsEndpoints
import app.network2.BaseUseCase

internal class FetchEventAccessUseCaseImpl(eventsEndpoints: EventsEndpoints) : BaseUseCase(),
    FetchEventAccessUseCase {

    private val endpoints = eventsEndpoints

    /**
     * The eventId goes out unchanged, with no local check.
     */
    override suspend fun fetchEventAccess(eventId: Long): Result<EventAccess> =
        execute { endpoints.getEventAccess(eventId) }

}
