/*
 * Declares the suspend operation that confirms one event by its ID.
 */
package app.details.domain

import appointment.model2.Appointment

interface ConfirmEventUseCase {
    suspend fun confirm(eventId: Long): Result<Appointment>
}
