/*
 * Groups an appointment with its optional payment details, saved cards and family user in one
 * immutable value.
 */
package finances.acts.model

import app.payment.models.PaymentDetails
import app.payment.models.SavedCard
import appointment.model2.Appointment
import patient.FamilyUser

data class LoadedData(
    val event: Appointment,
    val paymentDetails: PaymentDetails?,
    val savedCards: List<SavedCard>,
    val familyUser: FamilyUser
)
