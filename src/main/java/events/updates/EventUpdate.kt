/*
 * Update notifications for events: list or details changes by event id, and location changes with
 * optional coordinates.
 */
package events.updates

sealed interface EventUpdate {

    data class EventListUpdated(val eventId: Long) : EventUpdate

    data class EventDetailsUpdated(val eventId: Long) : EventUpdate

    data class EventLocationUpdated(
        val address: String,
        val latitude: Double?,
        val longitude: Double?
    ) : EventUpdate
}
