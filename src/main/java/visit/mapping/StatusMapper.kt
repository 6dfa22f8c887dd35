/*
 * Collapses an appointment's payment flags, hidden flag and status into one BookingStatus for
 * display; the first matching branch wins.
 */
package visit.mapping

import app.appointment.model.BookingStatus
import appointment.model2.Appointment
import appointment.model2.AppointmentStatus

/**
 * `Appointment` → `app.appointment.model.BookingStatus`.
 *
 * Приоритет веток: сначала payment-флаги/CANCELED+failed, затем `isHidden`, затем `when(status)`.
 * Исчерпывающий `when` по [AppointmentStatus] (закрытый enum) — без `else`.
 */
fun Appointment.toStatus(): BookingStatus = when {
    // Must precede the plain isPaymentFailed branch: a failed payment on a cancelled appointment
    // shows as cancelled, not as a payment error.
    isPaymentFailed && status == AppointmentStatus.CANCELED -> BookingStatus.CancelledStatus
    isPaymentFailed -> BookingStatus.PaymentErrorStatus
    isPaymentPending -> BookingStatus.PaymentStatusCheckStatus
    isHidden -> BookingStatus.HiddenStatus
    else -> when (status) {
        // These four statuses yield HiddenStatus, the same result as the isHidden flag.
        AppointmentStatus.PERSONAL,
        AppointmentStatus.REMINDER,
        AppointmentStatus.COMPLETED,
        AppointmentStatus.CONFIRMED,
        -> BookingStatus.HiddenStatus
        AppointmentStatus.REQUIRED_PAYMENT -> BookingStatus.PaymentAwaitingStatus
        AppointmentStatus.CANCELED -> BookingStatus.CancelledStatus
        AppointmentStatus.REQUEST_FROM_PATIENT -> BookingStatus.ClinicConfirmationAwaitingStatus
        AppointmentStatus.REQUEST_TO_PATIENT -> BookingStatus.ConfirmationAwaitingStatus
    }
}
