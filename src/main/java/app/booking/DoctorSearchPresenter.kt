/*
 * Builds the starting state of the select-time screen and the helpers it uses: shimmer
 * placeholders for dates and time slots, a zoned start time for a selected date, and a row of days
 * derived from a page of appointment hours. createInitialState copies service details from the
 * navigation params and starts with any doctor. It fills the tickets block with the
 * BookingDefaults placeholders, a hidden time-zone block for the current zone and a disabled CTA.
 */
package app.booking

import app.navigation.destinations.Destinations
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

object BookingDefaults {

/**
 * For today's date the current wall-clock time is used, so the start never lies in the past; any
 * other date starts at midnight. E.g. picking today at 14:05 gives today 14:05 in the zone, while
 * picking tomorrow gives tomorrow 00:00.
 */
fun toZonedDateTime(
    selectedDate: LocalDate,
    currentTimeZone: ZoneId
): ZonedDateTime {
    val now = LocalDateTime.now(currentTimeZone)
    return ZonedDateTime.of(
        selectedDate, if (now.toLocalDate() == selectedDate) now.toLocalTime() else LocalTime.MIN,
        currentTimeZone
    )
}

fun buildDateItems(
    pagedList: PagedList<AppointmentHour>, currentDatesList: List<DateItem>, currentDoctorTimeZone: ZoneId
): List<DateItem.Date> {
    // Index counts only Date items, ignoring shims, and is -1 when none is selected, which leaves
    // every new day unselected. The selection carries over by position, not by date, so if the
    // days shift, a different day ends up selected.
    val oldSelectedDayIndex = currentDatesList.filterIsInstance<DateItem.Date>()
        .indexOfFirst(DateItem.Date::isSelected)

    // One Day per distinct calendar day, in item order. Each instant is shifted to the zone before truncating, so
    // the day matches the local calendar.
    return pagedList.items
        .map { it.date.withZoneSameInstant(currentDoctorTimeZone).truncatedTo(ChronoUnit.DAYS) }
        .toList()
        .map { it.toLocalDate() }
        .distinct()
        .mapIndexed { i, localDate -> DateItem.Date(localDate, i == oldSelectedDayIndex) }
}
/**
 * Five shim date cells and a shim calendar button are shown while dates load.
 */
val defaultState = DatesBarState(
    calendarButtonState = CalendarButtonState.Shim,
    dates = List(5) { DateItem.Shim }
)

/**
 * Thirty shimmer rows stand in for time slots until real times arrive.
 */
val defaultTimeSlots: List<PickerState.ShimState> = List(30) { PickerState.ShimState }
}

fun createInitialState(
    destination: Destinations.Booking.DoctorSelectTime,
    currentZoneId: ZoneId
): SelectTimeState = SelectTimeState(
    serviceBlockState = ServiceBlockState(
        specializationName = destination.params.specializationName,
        serviceName = destination.params.serviceName,
        price = destination.params.price,
        appointmentType = destination.params.appointmentType,
        selectedDoctor = SelectedDoctor.AnyDoctor
    ),
    ticketsBlockState = BookingState.TicketsListState(
        datesBarState = BookingDefaults.defaultState,
        timeZoneBlock = TimeZoneBlock.Hidden(currentTimeZone = currentZoneId),
        timeOptions = BookingDefaults.defaultTimeSlots,
        ctaButtonState = CtaButtonState.Disabled
    ),
    isBlockingLoading = false
)
