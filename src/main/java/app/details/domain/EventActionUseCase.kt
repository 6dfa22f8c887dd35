/*
 * Declares a suspend fetch of one event's Appointment, returned as a Result.
 */
package app.details.domain

import appointment.model2.Appointment

interface EventActionUseCase {
    suspend fun fetchEvent(eventId: Long): Result<Appointment>
}
