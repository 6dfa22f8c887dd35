package app.booking

import app.network2.PagedList
import app.ui.state.CtaButtonState
import app.ui.state.DateItem
import app.ui.state.PickerState
import doctor.AppointmentHour
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit

/**
 * Returns the current time of day when the date is today in the zone, otherwise midnight. Example:
 * today at 14:30 gives 14:30, tomorrow gives 00:00.
 */
fun toZonedDateTime(
    selectedDate: LocalDate,
    currentTimeZone: ZoneId
): ZonedDateTime {
    // Read in the target zone so "today" is judged there, not in the system default zone.
    val now = LocalDateTime.now(currentTimeZone)
    return ZonedDateTime.of(
        selectedDate, if (now.toLocalDate() == selectedDate) now.toLocalTime() else LocalTime.MIN,
        currentTimeZone
    )
}

fun PagedList<AppointmentHour>.buildDateItems(
    dates : List<DateItem>, currentTimeZone: ZoneId
): List<DateItem.Day> {
    // Selection is carried over by position among Day items, not by date; -1 when none was
    // selected, so no new day is selected.
    val oldSelectedDayIndex = dates.filterIsInstance<DateItem.Day>()
        .indexOfFirst(DateItem.Day::selected)

    // One Day per item in item order. Each instant is shifted to the zone before truncating, so
    // the day matches the local calendar.
    return this.items
        .map { it.date.withZoneSameInstant(currentTimeZone).truncatedTo(ChronoUnit.DAYS) }
        .toList()
        .map { it.toLocalDate() }
        .mapIndexed { i, localDate -> DateItem.Day(localDate, i == oldSelectedDayIndex) }
}
/**
 * Five loading placeholders until real dates arrive.
 */
val defaultDatesBarState = DatesBarState(
    calendar = CalendarButtonState.ShimState,
    availableDates = List(5) { DateItem.Placeholder }
)

/**
 * Thirty shimmer slots shown while times load.
 */
val defaultTimeSlots: List<PickerState.ShimState> = List(30) { PickerState.ShimState }

fun createInitialState(
    destination: Destination,
    currentZoneId: ZoneId
): SelectTimeState = SelectTimeState(
    serviceBlockState = ServiceBlockState(
        specializationName = destination.args.specializationName,
        serviceName = destination.args.serviceName,
        price = destination.args.price,
        appointmentType = destination.args.appointmentType,
        selectedDoctor = SelectedDoctor.AnyDoctor
    ),
    ticketsBlockState = TicketsListState(
        datesBarState = defaultDatesBarState,
        timeZonePickerState = TimeZoneBlock.HiddenTimeZoneBlock(currentZoneToShow = currentZoneId),
        timeOptions = defaultTimeSlots,
        bookingCtaState = CtaButtonState.Disabled
    ),
    isBlockingLoading = false
)
