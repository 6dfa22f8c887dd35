package app.details.domain

import eventaccess.EventAccess

interface FetchEventAccessUseCase {
    /**
     * Returns the event's access data, or a failed Result, for one event id.
     */
    suspend operator fun invoke(eventId: Long): Result<EventAccess>
}
