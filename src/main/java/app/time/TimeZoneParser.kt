package app.time

import java.time.DateTimeException
import java.time.ZoneId

/**
 * Reads a time zone name as the backend sends it for a city ("Europe/Moscow", "+03:00", "UTC").
 */
object TimeZoneParser {

    /** The zone of [tzName], or null when the name is blank or names no zone. */
    fun parseStringOrNull(tzName: String): ZoneId? {
        if (tzName.isBlank()) return null
        return try {
            ZoneId.of(tzName.trim())
        } catch (e: DateTimeException) {
            null
        }
    }

    fun parse(tzName: String): ZoneId? = parseStringOrNull(tzName)
}
