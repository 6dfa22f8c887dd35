/*
 * Declares a suspend lookup of one event's access data, returned as a Result.
 */
package app.details.domain

import eventaccess.EventAccess

interface FetchEventAccessUseCase {
    suspend fun fetchEventAccess(eventId: Long): Result<EventAccess>
}
