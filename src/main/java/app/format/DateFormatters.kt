/*
 * Builds DateTimeFormatter instances for fixed display patterns, each bound with withZone to the
 * given zone, so an Instant is shown in that zone's local time. Each call creates a new formatter.
 * Month and weekday names follow the default locale, since no locale is passed.
 */
package app.format

import java.time.ZoneId
import java.time.format.DateTimeFormatter

object DateFormatters {
    @JvmStatic
    fun dayMonthNameFormatter(zoneId: ZoneId): DateTimeFormatter {
        // Unpadded day and full month name, e.g. "5 March".
        return DateTimeFormatter.ofPattern("d MMMM").withZone(zoneId)
    }

    @JvmStatic
    fun dayMonthTimeFormatter(zoneId: ZoneId): DateTimeFormatter {
        // Zero-padded day, short month and 24-hour time, e.g. "05 Mar 14:30".
        return DateTimeFormatter.ofPattern("dd MMM HH:mm").withZone(zoneId)
    }

    @JvmStatic
    fun dotDateFormatter(zoneId: ZoneId): DateTimeFormatter {
        return DateTimeFormatter.ofPattern("dd.MM.yyyy").withZone(zoneId)
    }

    @JvmStatic
    fun dateTimeFormatter(zoneId: ZoneId): DateTimeFormatter {
        return DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm").withZone(zoneId)
    }

    @JvmStatic
    fun dayMonthShortFormatter(zoneId: ZoneId): DateTimeFormatter {
        return DateTimeFormatter.ofPattern("dd MMM").withZone(zoneId)
    }

    @JvmStatic
    fun dateShortYearFormatter(zoneId: ZoneId): DateTimeFormatter {
        return DateTimeFormatter.ofPattern("dd MMM yyyy").withZone(zoneId)
    }

    @JvmStatic
    fun dateLongYearFormatter(zoneId: ZoneId): DateTimeFormatter {
        return DateTimeFormatter.ofPattern("dd MMMM yyyy").withZone(zoneId)
    }

    @JvmStatic
    fun timeFormatter(zoneId: ZoneId): DateTimeFormatter {
        return DateTimeFormatter.ofPattern("HH:mm").withZone(zoneId)
    }

    @JvmStatic
    fun timeDateLongFormatter(zoneId: ZoneId): DateTimeFormatter {
        return DateTimeFormatter.ofPattern("HH:mm dd MMMM yyyy").withZone(zoneId)
    }

    @JvmStatic
    fun weekdayFormatter(zoneId: ZoneId): DateTimeFormatter {
        // Short weekday name, e.g. "Tue".
        return DateTimeFormatter.ofPattern("E").withZone(zoneId)
    }
}
