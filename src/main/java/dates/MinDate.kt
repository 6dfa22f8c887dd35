package dates

import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset

/** The latest date a birthday may be picked at: today (start of the day, UTC). */
fun getMinDate(): Instant = LocalDate.now(ZoneOffset.UTC).atStartOfDay().toInstant(ZoneOffset.UTC)
