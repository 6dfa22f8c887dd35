package app.appointment2

import appointment.model.AppointmentDate.ResolvedDate
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit

/**
 * Reads epoch millis as an instant shown in the given zone.
 */
fun Long.toZonedDateTime(zoneId: ZoneId): ZonedDateTime = ZonedDateTime.ofInstant(
    Instant.ofEpochMilli(this),
    zoneId
)

/**
 * The result keeps the local date-time but reads it as UTC. For example, midnight in UTC+3 gives
 * that day's 00:00Z rather than the true instant.
 */
fun ResolvedDate.toEpochMillis(zoneId: ZoneId): Long {
    return when (this) {

        // Truncating to days will reset time to 0 and pick time zone start of current
        // selected zoned date time
        ResolvedDate.Today -> ZonedDateTime.now(zoneId).truncatedTo(ChronoUnit.DAYS)

        // Like Today, Tomorrow starts at the beginning of the day.
        ResolvedDate.Tomorrow -> ZonedDateTime.now(zoneId).plusDays(1).truncatedTo(ChronoUnit.DAYS)
        is ResolvedDate.CustomDate -> date
    }.let { selectedZonedDateTime ->
        Instant.from(
            // Keep the local date-time but read it in the UTC zone
            selectedZonedDateTime.withZoneSameLocal(ZoneId.of("UTC"))
        ).toEpochMilli()
    }
}
