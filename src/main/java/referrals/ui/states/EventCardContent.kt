/*
 * Renders one event as a rounded, clickable card: a type icon beside a column with a relative or
 * absolute date, an optional preparation label, the title, the doctor's name, a type label and an
 * optional status line, with an unread badge laid over the card. The date text depends on how the
 * event's start date compares with today's date in the supplied zone. The status line comes from
 * EventStatusMapper after the appointment status and level enums are mapped onto the mapper's own
 * enums. eventIcon supplies the icon for each appointment type.
 */
package referrals.ui.states

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import app.events.status.EventStatusType as EventStatus
import app.events.status.EventStatusMapper
import app.events.status.EventStatusUiState.HiddenStatus
import app.events.status.EventStatusUiState.VisibleStatus
import app.events.status.EventStatusLevelType as StatusLevel
import app.referrals.state.EventListState.Event
import app.ui.compose2.Badge
import app.ui.compose2.Edge
import appointment.model2.Appointment.EventStatusLevel2
import appointment.model2.AppointmentStatus
import appointment.model2.AppointmentType2
import ui.kit.input.AppTheme
import ui.kit.input.Label
import ui.kit.input.bgGrayViolet
import ui.kit.input.disabledGray
import ui.kit.input.body
import ui.kit.input.caption
import ui.kit.input.title2
import ui.kit.input.yellowLight
import ui.kit.input.customYellowLight
import compose.ext.rippleClickable
import uikit.DrawableRes
import uikit.StringRes
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

@Composable
fun EventCard(
    item: Event,
    getCurrentLocale: () -> Locale,
    getCurrentZoneId: () -> ZoneId,
    onEventClicked: (Event) -> Unit
) {
    // The Box lets the unread badge be drawn on top of the Row instead of being laid out beside
    // it.
    Box {
        // clip comes before background and rippleClickable, so the fill and the drawing of the
        // later modifiers stay inside the rounded corners; a tap anywhere on the card passes the
        // whole item to onEventClicked.
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(12.dp))
                    .background(AppTheme.Colors.bgGrayViolet)
                    .rippleClickable { onEventClicked(item) },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // eventIcon returns a drawable id, which vectorResource then loads; contentDescription
            // is null because the type is also given as text further down.
            val icon = item.type.eventIcon()
            Image(
                imageVector = ImageVector.vectorResource(icon),
                contentDescription = null,
                modifier = Modifier.padding(
                    start = 16.dp,
                    top = 16.dp,
                )
            )
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 24.dp,
                        top = 16.dp,
                        end = 16.dp,
                        bottom = 16.dp
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // These remember calls have no keys, so the zone, the locale and today's date are
                // read once when the card enters composition and are kept while it stays there,
                // even if the lambdas would later return something else.
                val timeZone = remember {
                    getCurrentZoneId()
                }
                val appLocale = remember {
                    getCurrentLocale()
                }
                // today is the wall-clock date in the supplied zone, so the today and tomorrow
                // checks below follow that zone.
                val today = remember { ZonedDateTime.now(timeZone).toLocalDate() }

                val formatDateSoon =
                    stringResource(StringRes.format_event_date_soon)

                // The formatter is built from the pattern string read on the first composition
                // only; the string and the locale are both captured at that point.
                val dateSoonFormatter =
                    remember {
                        DateTimeFormatter.ofPattern(formatDateSoon, appLocale)
                    }
                val formatDateTime =
                    stringResource(StringRes.format_event_date_time)

                val dateTimeFormatter =
                    remember {
                        DateTimeFormatter.ofPattern(formatDateTime, appLocale)
                    }

                // All-day events use this fixed day, month-name and year pattern in the app locale
                // instead of a pattern from the string resources.
                val formatAllDay =
                    remember {
                        DateTimeFormatter.ofPattern("d MMMM yyyy", appLocale)
                    }

                // Keyed on item.startDate, so the date part is worked out again only when the
                // start value changes.
                val startDate: LocalDate = remember(item.startDate) { item.startDate.toLocalDate() }
                val isToday = today == startDate
                // If today is day D of a month, a start on day D+1 makes isTomorrow true; plusDays
                // rolls over month and year ends, so the last day of a month followed by the first
                // of the next still counts as tomorrow.
                val isTomorrow = (today.plusDays(1)) == startDate

                // Today and tomorrow take precedence over isTimeHidden and get a prefixed short
                // form, so an all-day event starting today is still shown with the short-form
                // time; every later or earlier date uses the all-day or the full date-time format.
                val date = if (isToday) {
                    stringResource(StringRes.today_at, item.startDate.format(dateSoonFormatter))
                } else if (isTomorrow) {
                    stringResource(StringRes.tommorow_at, item.startDate.format(dateSoonFormatter))
                } else {
                    if (item.isTimeHidden) {
                        item.startDate.format(formatAllDay)
                    } else {
                        item.startDate.format(dateTimeFormatter)
                    }
                }

                Text(
                    text = date,
                    style = AppTheme.Typography.body(
                        color = if (isToday) {
                            AppTheme.Colors.yellowLight
                        } else {
                            AppTheme.Colors.disabledGray()
                        }
                    )
                )
                if (item.isNeedPreparation) {
                    AppTheme.AppThemeComponents.Label(
                        text = stringResource(StringRes.preparation_required),
                        color = AppTheme.Colors.customYellowLight,
                        modifier = Modifier.padding(top = 8.dp)
                    )
                }
                Text(
                    text = item.title,
                    modifier = Modifier.padding(top = 8.dp),
                    style = AppTheme.Typography.title2()
                )
                Text(
                    text = item.doctorName,
                    modifier = Modifier.padding(top = 8.dp),
                    style = AppTheme.Typography.body()
                )
                // This when is used as a value, so it must cover every appointment type; adding a
                // type needs a branch here and one in eventIcon.
                val typeStr = when (item.type) {
                    AppointmentType2.REMINDER -> stringResource(StringRes.event_type_reminder)
                    AppointmentType2.USER -> stringResource(StringRes.personal_notification)
                    AppointmentType2.CHAT -> stringResource(StringRes.event_type_chat)
                    AppointmentType2.VISIT -> stringResource(StringRes.event_type_visit)
                    AppointmentType2.VIDEO -> stringResource(StringRes.consultations_video)
                    AppointmentType2.CABINET -> stringResource(StringRes.examination)
                }
                Text(
                    text = typeStr,
                    modifier = Modifier.padding(top = 8.dp),
                    style = AppTheme.Typography.caption()
                )
                // Keyed on the whole item, so the status is rebuilt whenever the item changes by
                // equality and reused across other recompositions.
                val eventStatusUiState = remember(item) {
                    EventStatusMapper.buildStatus(
                        isArchived = item.isArchived,
                        isPaymentFailed = item.isDeferredPaymentFailed,
                        isFalsePositivePayment = item.isFalsePositivePaymentDetected,
                        statusType = when (item.eventStatus) {
                            AppointmentStatus.REQUIRED_PAYMENT -> EventStatus.REQUIRED_PAYMENT
                            AppointmentStatus.CANCELED -> EventStatus.CANCELED
                            AppointmentStatus.REQUEST_FROM_PATIENT -> EventStatus.REQUEST_FROM_PATIENT
                            AppointmentStatus.REQUEST_TO_PATIENT -> EventStatus.REQUEST_TO_PATIENT
                            AppointmentStatus.REMINDER -> EventStatus.REMINDER
                            AppointmentStatus.PERSONAL -> EventStatus.PERSONAL
                            AppointmentStatus.CONFIRMED -> EventStatus.CONFIRMED
                            // Completed events show no status line
                            AppointmentStatus.COMPLETED -> return@remember HiddenStatus
                        },
                        levelType = when (item.eventStatusLevel) {
                            EventStatusLevel2.SUCCESS -> StatusLevel.SUCCESS
                            EventStatusLevel2.WARNING -> StatusLevel.WARNING
                            EventStatusLevel2.ERROR -> StatusLevel.ERROR
                        }
                    )
                }
                // A visible status with a null textId still draws nothing; only a non-null id
                // produces the caption, coloured by the status's own colour resource.
                if (eventStatusUiState is VisibleStatus) {
                    eventStatusUiState.textId?.let { textId ->
                        Text(
                            text = stringResource(textId),
                            modifier = Modifier.padding(top = 8.dp),
                            style = AppTheme.Typography.caption(color = colorResource(eventStatusUiState.textColor))
                        )
                    }
                }
            }
        }
        if (item.isUnreadBadgeShown) {
            // Badge is called on the Box scope, and it comes after the Row, so it is painted above
            // the card on its start edge.
            this.Badge(edge = Edge.Start)
        }
    }
}

/** The icon of an appointment type on the event cards; the feed's event rows show the same. */
fun AppointmentType2.eventIcon(): Int = when (this) {
    // Reminders and user events share the clock icon; every other type has its own drawable.
    AppointmentType2.REMINDER,
    AppointmentType2.USER -> DrawableRes.uikit_ic_time

    AppointmentType2.CHAT -> DrawableRes.uikit_ic_chat
    AppointmentType2.VISIT -> DrawableRes.ic_clinic
    AppointmentType2.VIDEO -> DrawableRes.uikit_ic_video_consultation
    AppointmentType2.CABINET -> DrawableRes.ic_diagnostic
}
