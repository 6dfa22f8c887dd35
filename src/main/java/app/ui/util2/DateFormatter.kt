/*
 * Formats nullable dates into a few fixed patterns and returns null for a null date. Each method
 * passes its pattern to format3. That function builds a new SimpleDateFormat for the given locale
 * on every call and sets the given time zone on it. The output therefore shows that zone rather
 * than the device default.
 */
package app.ui.util2

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object DateFormatter {

    fun formatDayMonthYear(
        value: Date?,
        calendarTimezone: TimeZone,
        locale: Locale
    ): String? = value?.let { format3(it, "dd MMMM yyyy", locale, calendarTimezone) }

    /**
     * Does the same as formatDayMonthYear, so both return the same "dd MMMM yyyy" text.
     */
    fun formatDate(
        value: Date?,
        calendarTimezone: TimeZone,
        locale: Locale
    ): String? = formatDayMonthYear(value, calendarTimezone, locale)

    fun formatTime(
        value: Date?,
        calendarTimezone: TimeZone,
        locale: Locale
    ): String? = value?.let { format3(it, "HH:mm", locale, calendarTimezone) }

    fun formatDateTime(
        value: Date?,
        calendarTimezone: TimeZone,
        locale: Locale
    ): String? = value?.let { format3(it, "dd.MM.yyyy HH:mm", locale, calendarTimezone) }

    fun formatDotted(
        value: Date?,
        calendarTimezone: TimeZone,
        locale: Locale
    ): String? = value?.let { format3(it, "dd.MM.yyyy", locale, calendarTimezone) }

    /**
     * @param pattern pattern of format according to [SimpleDateFormat]
     */
    fun format3(
        value: Date,
        pattern: String,
        locale: Locale,
        calendarTimezone: TimeZone,
    ): String = SimpleDateFormat(pattern, locale).apply {
        // The zone has to be set before format is called, or the formatter uses the default time
        // zone.
        timeZone = calendarTimezone
    }.format(value)
}
