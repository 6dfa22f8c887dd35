package app.events.status

sealed class EventStatusUiModel {
    /**
     * Holds a string resource id, which may be null, and a colour id.
     */
    data class Visible(
        val textId: Int?,
        val textColor: Int,
    ) : EventStatusUiModel()

    data object Hidden : EventStatusUiModel()
}
