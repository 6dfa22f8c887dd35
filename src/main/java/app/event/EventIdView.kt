package app.event

/**
 * Receives the id of the event a screen works on.
 */
interface EventIdView {
    fun setEventId(eventId: Long)
}
