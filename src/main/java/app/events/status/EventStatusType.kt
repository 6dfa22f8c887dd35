package app.events.status

import me.ondoc.patient.R
import resources.StringRes

/**
 * An event's status as the list shows it; textId is the status text for the states that show
 * their own (the others get theirs from EventStatusMapper, or none).
 */
enum class EventStatusType(val textId: Int? = null) {
    DEFERRED_PAYMENT_FAIL,
    REQUIRED_PAYMENT,
    REQUEST_FROM_PATIENT,
    REQUEST_TO_PATIENT,
    CANCELED(StringRes.event_list_status_canceled),
    OPTIONAL_PAYMENT,
    CONFIRMED,
    PERSONAL,
    NEED_PAYMENT_METHOD,
    REMINDER(R.string.event_type_reminder),
    NEED_PAYMENT_CARD,
    DEFERRED_PAYMENT,
    DEFERRED_PAYMENT_NOT_COMPLETED,
    FALSE_POSITIVE_PAYMENT,
}
