package events.updates

sealed interface EventUpdate {

    data class OnEventListUpdated(val eventId: Long) : EventUpdate

    data class OnEventDetailsUpdated(val eventId: Long) : EventUpdate

    /**
     * Coordinates are nullable, so an address may arrive without a position.
     */
    data class OnEventLocationUpdated(
        val address: String,
        val latitude: Double?,
        val longitude: Double?
    ) : EventUpdate
}
