/*
 * Declares how to request payment for an event, returning the resulting Appointment.
 */
package app.details.domain

import appointment.model2.Appointment

interface RequestEventPaymentUseCase {

    suspend fun requestEventPayment(eventId: Long): Result<Appointment>
}
