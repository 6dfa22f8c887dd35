/*
 * Turns an epoch-millisecond value into a calendar date and dispatches that date as a DateChanged
 * content event.
 */
package app.navigation.scaffold

import app.booking.state2.FormEvent

import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneOffset

import kotlin.Unit

class DateSelectedHandler(
    private val contentEvent: FormEvent
) : (Long) -> Unit {
    override fun invoke(milliseconds: Long) {
        // The date is taken in UTC, not the device zone, so 0 ms and 86,399,999 ms both give
        // 1970-01-01.
        val localDate = LocalDateTime
            .ofInstant(Instant.ofEpochMilli(milliseconds), ZoneOffset.UTC.normalized())
            .toLocalDate()
        contentEvent.dispatch(
            FormEvent.Event.ContentEvent.DateChanged(
                dateData = localDate,
            )
        )
    }
}
