/*
 * Turns java.util.Date values into display strings, mostly through extension functions that each
 * pick a fixed pattern from the format factories. Every factory goes through createFormat, which
 * builds a SimpleDateFormat in the current locale and, by default, in the user's zone from
 * DateTimeHelper. The "at" variants fill a localized resource template with a date part and a time
 * part. formatPeriod turns two ISO strings into a single range text. The DateFormats object passes
 * each call on to these functions unchanged.
 */
package app.datetime

import android.content.Context
import app.core.R
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.Days
import org.joda.time.LocalDate
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Reads the instant in the given zone, so the same Date can fall on different calendar days: 23:30
 * at UTC is already the next day in a zone three hours ahead.
 */
fun Date.toLocalDate2(zone: DateTimeZone = DateTimeHelper.getCurrentTimeZone()): LocalDate =
        DateTime(this.time, zone).toLocalDate()

fun Date.formatDotDate(): String =
        dotDateFormat().format(this)

fun Date.formatDotDateTime(): String =
        dotDateTimeFormat().format(this)

fun Date.formatLongDate(): String =
        longDateFormat().format(this)

/**
 * Apostrophes are stripped from the "at" resource before it is used as a format string, which
 * takes the date first and the time second; the time part always gets a zone, the given one or the
 * user's.
 */
fun Date.formatShortDateAt(context: Context, timeZone: TimeZone?): String {
    val format = shortDateFormat()

    if (timeZone != null) {
        format.withTimeZone(timeZone)
    }

    return String.format(
        context.getString(R.string.at).replace("'", ""),
        format.format(this),
        this.formatTime(timeZone ?: DateTimeHelper.getCurrentTimeZone().toTimeZone())
    )
}

fun Date.formatTimeDate(): String =
        timeDateFormat().format(this)

fun Date.formatLongDateAt(context: Context, timeZone: TimeZone? = null): String {

    val format = longDayMonthYearFormat()

    if (timeZone != null) {
        format.withTimeZone(timeZone)
    }

    return String.format(
        context.getString(R.string.at).replace("'", ""),
        format.format(this),
        this.formatTime(timeZone ?: DateTimeHelper.getCurrentTimeZone().toTimeZone())
    )
}

/**
 * Both parts are formatted in the user's zone, since no zone can be passed here.
 */
fun Date.formatDateTimeAt(context: Context): String =
        String.format(context.getString(R.string.at).replace("'", ""), dayWeekFormat().format(this), timeFormat().format(this))

fun Date.formatShortDate(): String =
        shortDateFormat().format(this)

fun Date.formatTimeDotDate(): String =
        timeDotDateFormat().format(this)

fun Date.formatMonthTime(): String =
        monthTimeFormat().format(this)

fun Date.formatDotDayMonth(): String =
        dotDayMonthFormat().format(this)

fun Date.formatDayMonthShort(): String =
        dayMonthFormat().format(this)

fun Date.formatTimeOnly(): String =
        timeFormat().format(this)

fun Date.formatTime(timeZone: TimeZone?): String =
        timeFormat().withTimeZone(timeZone).format(this)

fun Date.formatDayWeekTime(timeZone: TimeZone): String =
        dayWeekTimeFormat().withTimeZone(timeZone).format(this)

/**
 * Sets the zone on this same instance and returns it, so the call can be chained after a factory;
 * the result of the call need not be kept.
 */
fun SimpleDateFormat.withTimeZone(tz: TimeZone?): SimpleDateFormat {
    timeZone = tz
    return this
}

fun Date.format(pattern: String, locale: Locale = currentLocale(), timeZone: TimeZone = DateTimeHelper.getCurrentTimeZone().toTimeZone()): String {
    val fmt = createFormat(pattern, locale, timeZone)
    return fmt.format(this)
}

/**
 * Each call builds a new SimpleDateFormat, so no instance is shared and changing the zone on one
 * result leaves the others as they were; the locale and zone defaults are read at call time.
 */
fun createFormat(
        pattern: String,
        locale: Locale = currentLocale(),
        timeZone: TimeZone? = DateTimeHelper.getCurrentTimeZone().toTimeZone()
    ): SimpleDateFormat =
    SimpleDateFormat(pattern, locale).withTimeZone(timeZone)

fun isoDateFormat() = createFormat("yyyy-MM-dd")
fun dotDateFormat() = createFormat("dd.MM.yyyy")
fun dayWeekTimeFormat() = createFormat("dd MMM yyyy (EEEE) HH:mm")
fun longDateFormat() = createFormat("d MMMM yyyy")
fun dotDateTimeFormat() = createFormat("dd.MM.yyyy HH:mm")
fun timeDateFormat() = createFormat("HH:mm dd MMM yyyy")
fun longDayMonthYearFormat() = createFormat("dd MMMM yyyy")
fun shortDateFormat() = createFormat("dd MMM yyyy")
fun timeDotDateFormat() = createFormat("HH:mm dd.MM")
fun monthTimeFormat() = createFormat("dd MMMM, HH:mm")
fun dotDayMonthFormat() = createFormat("dd.MM")
fun dayMonthFormat() = createFormat("dd MMM")
fun timeFormat() = createFormat("HH:mm")
fun dayWeekFormat() = createFormat("dd MMM (EEEE)")

/**
 * A start alone, or a start equal to the end, gives one "dd MMMM, HH:mm" stamp; two different
 * non-empty strings give a range; an empty start gives "". A non-empty start whose beginning
 * cannot be parsed makes the parser throw ParseException.
 */
fun formatPeriod(startDate: String, endDate: String, timeZone: TimeZone = DateTimeHelper.getCurrentTimeZone().toTimeZone()): String {
    return when {
        startDate.isNotEmpty() && endDate.isEmpty() || (startDate == endDate && startDate.isNotEmpty() && endDate.isNotEmpty()) -> {
            "${DateTimeHelper.parseIsoDateTime(startDate)?.format("dd MMMM, HH:mm", timeZone = timeZone)}"
        }
        startDate.isNotEmpty() && endDate.isNotEmpty() -> {
            val startDate2 = DateTimeHelper.parseIsoDateTime(startDate)
            val endDate2 = DateTimeHelper.parseIsoDateTime(endDate)

            // The day difference is computed in the timeZone that is passed.
            val daysBetween = Days.daysBetween(
                startDate2?.toLocalDate2(DateTimeZone.forTimeZone(timeZone)),
                endDate2?.toLocalDate2(DateTimeZone.forTimeZone(timeZone))
            )

            // Example: 23:00 to 01:00 on the next calendar day in the zone counts as one day, so
            // both ends show date and weekday; 10:00 to 12:00 on the same day shows the end as
            // "12:00" only, as does an end before the start.
            if (daysBetween.days > 0) {
                "${startDate2?.formatDayWeekTime(timeZone)} - ${endDate2?.formatDayWeekTime(timeZone)}"
            } else {
                "${startDate2?.formatDayWeekTime(timeZone)} - ${endDate2?.formatTime(timeZone)}"
            }
        }
        else -> ""
    }
}

/**
 * rawOffset is in milliseconds and leaves out any daylight-saving shift; 10800000 / 3600000.0
 * gives 3.0, and a zone at +5:30 gives 5.5.
 */
fun getOffsetHours(): Double =
    DateTimeHelper.getCurrentTimeZone().toTimeZone().rawOffset / (1 * 60 * 60 * 1000.0)

fun getOffsetSeconds(): Long =
    (DateTimeHelper.getCurrentTimeZone().toTimeZone().rawOffset / 1000.0).toLong()

/**
 * The Calendar holds the same instant as the Date; only its fields, such as the hour, are read in
 * the given zone.
 */
fun Date.toCalendar(timeZone: TimeZone = DateTimeHelper.getCurrentTimeZone().toTimeZone()): Calendar {
    val calendar = Calendar.getInstance()
    calendar.timeZone = timeZone
    calendar.timeInMillis = this.time
    return calendar
}

fun Date.formatIsoDate(): String =
        isoDateFormat().format(this)

/** The formatters above as callers reach them, DateFormats.formatX(date). */
object DateFormats {
    // format requires a non-null zone, while format2 also accepts a null zone and hands it to
    // createFormat.
    fun format(
        date: Date,
        pattern: String,
        locale: Locale = currentLocale(),
        timeZone: TimeZone = DateTimeHelper.getCurrentTimeZone().toTimeZone(),
    ): String = date.format(pattern, locale, timeZone)

    fun format2(
        date: Date,
        pattern: String,
        locale: Locale = currentLocale(),
        timeZone: TimeZone? = DateTimeHelper.getCurrentTimeZone().toTimeZone(),
    ): String = createFormat(pattern, locale, timeZone).format(date)

    /** A dotted date, in the given zone or the user's. */
    fun formatDate(date: Date, timeZone: TimeZone? = DateTimeHelper.getCurrentTimeZone().toTimeZone()): String =
        dotDateFormat().withTimeZone(timeZone).format(date)

    fun formatDotDate(date: Date): String = date.formatDotDate()
    fun formatDotDateTime(date: Date): String = date.formatDotDateTime()
    fun formatShortDate(date: Date): String = date.formatShortDate()
    fun formatTimeDate(date: Date): String = date.formatTimeDate()
    fun formatTimeTDotDate(date: Date): String = date.formatTimeDotDate()
    fun formatTimeOnly(date: Date): String = date.formatTimeOnly()
    fun formatDotDayMonth(date: Date): String = date.formatDotDayMonth()
    fun formatDayMonthShort(date: Date): String = date.formatDayMonthShort()
    fun formatIsoDate(date: Date): String = date.formatIsoDate()
    fun formatDateTimeAt(date: Date, context: Context): String = date.formatDateTimeAt(context)

    // formatPeriod and formatTimePeriod give the same result; only formatTimePeriod requires the
    // zone to be passed.
    fun formatPeriod(
        startDate: String,
        endDate: String,
        timeZone: TimeZone = DateTimeHelper.getCurrentTimeZone().toTimeZone(),
    ): String = app.datetime.formatPeriod(startDate, endDate, timeZone)

    fun formatTimePeriod(startDate: String, endDate: String, timeZone: TimeZone): String =
        app.datetime.formatPeriod(startDate, endDate, timeZone)

    fun getOffsetHours(): Double = app.datetime.getOffsetHours()
}
