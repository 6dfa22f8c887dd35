package app.appointment.model

/**
 * As data objects, the statuses get a readable toString and type-based equality.
 */
sealed class BookingStatus {
    data object PaymentAwaiting : BookingStatus()
    data object PaymentStatusCheck : BookingStatus()
    data object PaymentError : BookingStatus()
    data object ConfirmationAwaiting : BookingStatus()
    data object ClinicConfirmationAwaiting : BookingStatus()
    data object Hidden : BookingStatus()
    data object Cancelled : BookingStatus()
}
