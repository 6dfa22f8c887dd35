/*
 * Lazily builds, on first access, the Instant for midnight UTC on 1 January 1910.
 */
package app.time

import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZoneOffset

val minDate: Instant by lazy {
    LocalDate.of(1910, 1, 1)
        .atStartOfDay()
        .atZone(ZoneId.ofOffset("UTC", ZoneOffset.UTC))
        .toInstant()
}
