/*
 * Lists seven booking states as singleton objects, covering payment progress, confirmation waits,
 * hidden and cancelled bookings.
 */
package app.appointment.model

sealed class BookingStatus {
    data object PaymentAwaitingStatus : BookingStatus()
    data object PaymentStatusCheckStatus : BookingStatus()
    data object PaymentErrorStatus : BookingStatus()
    data object ConfirmationAwaitingStatus : BookingStatus()
    data object ClinicConfirmationAwaitingStatus : BookingStatus()
    data object HiddenStatus : BookingStatus()
    data object CancelledStatus : BookingStatus()
}
