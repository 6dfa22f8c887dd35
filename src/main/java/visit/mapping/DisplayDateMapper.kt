/*
 * Picks the relative-day label for an appointment by comparing its start, as local time in the
 * given zone, with midnight boundaries from that zone.
 */
package visit.mapping

import app.appointment.model.DateSelection
import app.format.DateFormatters
import appointment.model2.Appointment
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.temporal.ChronoUnit

/**
 * `Appointment` → `app.appointment.model.DateSelection`.
 *
 * Время визита конвертируется в [zoneId] через `toInstant().atZone(zoneId).toLocalDateTime()`
 * (НЕ дефолтная зона устройства), затем относится к сегодня/завтра/прошлому, строки дат
 * формируются в [zoneId].
 *
 * [isArchived] = true → архивный визит: всегда `DateAndTime`.
 */
fun Appointment.toDisplayDate(zoneId: ZoneId, isArchived: Boolean): DateSelection {
    // Seconds truncation drops fractions before the boundary comparisons.
    val start = dateTime.toInstant().atZone(zoneId).withZoneSameInstant(zoneId).toLocalDateTime()
        .truncatedTo(ChronoUnit.SECONDS)
    val dateText = dateTime.format(DateFormatters.dateLongYearFormatter(zoneId))
    val timeText = dateTime.format(DateFormatters.timeFormatter(zoneId))
    // Today's midnight; with the next two lines it forms half-open ranges, so exactly 00:00
    // tomorrow counts as tomorrow.
    val todayDate = LocalDateTime.now(zoneId).truncatedTo(ChronoUnit.DAYS)
    val tomorrowDate = LocalDateTime.now(zoneId).truncatedTo(ChronoUnit.DAYS).plusDays(1)
    val afterTomorrowDate = LocalDateTime.now(zoneId).truncatedTo(ChronoUnit.DAYS).plusDays(2)
    return when {
        // Checked first, so an archived visit dated today still shows its full date.
        isArchived -> DateSelection.DateAndTime(dateText, timeText)
        (start.isAfter(todayDate) || start.isEqual(todayDate)) && start.isBefore(tomorrowDate) ->
            DateSelection.TodayDate(timeText)
        (start.isAfter(tomorrowDate) || start.isEqual(tomorrowDate)) &&
            start.isBefore(afterTomorrowDate) ->
            DateSelection.TomorrowDate(timeText)
        // Any earlier start, even a week back, becomes YesterdayDate; the day after tomorrow and
        // later fall to DateAndTime.
        start.isBefore(todayDate) -> DateSelection.YesterdayDate(timeText)
        else -> DateSelection.DateAndTime(dateText, timeText)
    }
}
