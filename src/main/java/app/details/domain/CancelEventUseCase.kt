/*
 * Declares the suspend operation that cancels one event by its ID.
 */
package app.details.domain

import appointment.model2.Appointment

interface CancelEventUseCase {
    suspend fun cancel(eventId: Long): Result<Appointment>
}
