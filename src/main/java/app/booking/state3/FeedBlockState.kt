package app.booking.state3

/**
 * The home feed block: its rows in shown order.
 */
data class FeedBlockState(val items: List<Item>) {
    sealed interface Item {
        /** A feed card the user can act on. */
        sealed interface Card : Item {
            /** An upcoming video chat card; eventId is the appointment the session waits for. */
            data class Video(val eventId: Long) : Card
        }

        data object Loading : Item

        data object Error : Item
    }
}
