/*
 * Declares the suspend operation that archives one event by its ID.
 */
package app.details.domain

import appointment.model2.Appointment

interface ArchiveEventUseCase {
    suspend fun archive(eventId: Long): Result<Appointment>
}
