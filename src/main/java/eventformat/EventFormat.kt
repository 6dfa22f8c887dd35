/*
 * Turns the values of an event row into what the row draws: an icon, a title with its colour, a
 * date text and a status badge. The functions marked @Composable read string resources and so run
 * only inside composition. The icon and status functions return resource ids only.
 */
package eventformat

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.appointment.model.AppointmentType2
import app.appointment.model.BookingStatus
import app.appointment.model.DateSelection
import app.res.ColorIds
import events.EventTitle
import me.ondoc.patient.R

/** The icon of an event row by the event's kind. */
@DrawableRes
fun categoryIcon(category: AppointmentType2): Int = when (category) {
    // The when covers every kind without an else, so a new AppointmentType2 must be given an icon
    // here.
    AppointmentType2.Video -> R.drawable.ic_appointment_video
    AppointmentType2.Visit -> R.drawable.ic_appointment_visit
    AppointmentType2.Chat -> R.drawable.ic_appointment_chat
    AppointmentType2.Diagnostic -> R.drawable.ic_diagnostic
    AppointmentType2.Personal -> R.drawable.ic_calendar_events
}

/**
 * A title text with its colour resource.
 */
class TitleUi(val text: String, @ColorRes val colorRes: Int)

/** A named title in the primary colour; an event with no name gets the generic title, greyed. */
@Composable
fun titleUi(title: EventTitle): TitleUi = when (title) {
    is EventTitle.Named -> TitleUi(title.name, ColorIds.text_primary)
    EventTitle.Empty -> TitleUi(stringResource(R.string.event_title), ColorIds.text_secondary)
}

/**
 * Today's text is built by the resource's own format, with the date as its argument. Yesterday and
 * tomorrow append the date after a space. Otherwise date "D" and time "T" give "D, T".
 */
@Composable
fun formatDate(date: DateSelection): String = when (date) {
    is DateSelection.TodayDate -> stringResource(R.string.today_at, date.date)
    is DateSelection.YesterdayDate -> stringResource(R.string.yesterday_at) + " " + date.date
    is DateSelection.TomorrowDate -> stringResource(R.string.tomorrow) + " " + date.date
    is DateSelection.DateAndTime -> date.date + ", " + date.time
}

/**
 * A row either draws no badge or draws one with this text and colour.
 */
sealed interface StatusUi {
    data object Hidden : StatusUi
    data class Shown(@StringRes val textRes: Int, @ColorRes val colorRes: Int) : StatusUi
}

/**
 * Each payment or confirmation step that is still pending is orange. A payment error or a
 * cancellation is red, and HiddenStatus draws no badge.
 */
fun statusUi(status: BookingStatus): StatusUi = when (status) {
    BookingStatus.HiddenStatus -> StatusUi.Hidden
    BookingStatus.PaymentAwaitingStatus ->
        StatusUi.Shown(R.string.event_list_status_required_payment, ColorIds.default_orange)
    BookingStatus.PaymentStatusCheckStatus ->
        StatusUi.Shown(R.string.event_list_status_false_positive, ColorIds.default_orange)
    BookingStatus.PaymentErrorStatus ->
        StatusUi.Shown(R.string.event_list_status_payment_error, ColorIds.default_red)
    BookingStatus.ConfirmationAwaitingStatus ->
        StatusUi.Shown(R.string.event_list_status_request_to_patient, ColorIds.default_orange)
    BookingStatus.ClinicConfirmationAwaitingStatus ->
        StatusUi.Shown(R.string.event_list_status_request_from_patient, ColorIds.default_orange)
    BookingStatus.CancelledStatus ->
        StatusUi.Shown(R.string.event_list_status_canceled, ColorIds.default_red)
}
