package app.event2

import android.content.Context
import me.ondoc.patient.R

/**
 * Why an event form entry was refused, with the message shown for it.
 */
enum class EventValidationError(private val messageRes: Int) {
    START_DATE_SMALL(R.string.error_event_start_date_small),
    END_DATE_SMALL(R.string.error_event_end_date_small),
    START_DATE_EMPTY(R.string.error_event_start_date_empty),
    NOTIFICATION_OVERFLOW(R.string.error_event_notification_overflow);

    fun toMessage(context: Context): String = context.getString(messageRes)
}
