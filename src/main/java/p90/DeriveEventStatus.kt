/*
 * Maps a BookingStatus to a status badge. HiddenStatus gives Hidden, and every other status gives
 * Visible with a string resource id and a color. Cancelled and payment error are shown in red, and
 * the awaiting and check statuses in orange. Resource ids are returned unresolved, so this
 * function is not Composable.
 */
package p90

import app.appointment.model.BookingStatus
import app.res.ColorIds
import uikit.StringRes

fun BookingStatus.deriveEventStatus(): EventStatusUi {
    return when (this) {
        BookingStatus.CancelledStatus -> EventStatusUi.Visible(
            textId = StringRes.canceled,
            textColor = ColorIds.default_red
        )
        // Waiting for clinic confirmation uses the request-from-patient label, while
        // ConfirmationAwaitingStatus uses the request-to-patient label.
        BookingStatus.ClinicConfirmationAwaitingStatus -> EventStatusUi.Visible(
            textId = StringRes.event_list_status_request_from_patient,
            textColor = ColorIds.default_orange
        )
        BookingStatus.ConfirmationAwaitingStatus -> EventStatusUi.Visible(
            textId = StringRes.event_list_status_request_to_patient,
            textColor = ColorIds.default_orange
        )
        // HiddenStatus is the only status with no badge.
        BookingStatus.HiddenStatus -> EventStatusUi.Hidden
        BookingStatus.PaymentAwaitingStatus -> EventStatusUi.Visible(
            textId = StringRes.event_list_status_required_payment,
            textColor = ColorIds.default_orange
        )
        BookingStatus.PaymentErrorStatus -> EventStatusUi.Visible(
            textId = StringRes.event_list_status_payment_error,
            textColor = ColorIds.default_red
        )

        // The payment status check uses the false_positive label, in orange.
        BookingStatus.PaymentStatusCheckStatus -> EventStatusUi.Visible(
            textId = StringRes.event_list_status_false_positive,
            textColor = ColorIds.default_orange
        )
    }
}
