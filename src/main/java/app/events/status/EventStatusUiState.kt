/*
 * Status label state: visible with an optional text id and a color, or hidden.
 */
package app.events.status

sealed class EventStatusUiState {
    data class VisibleStatus(
        val textId: Int?,
        val textColor: Int,
    ) : EventStatusUiState()

    data object HiddenStatus : EventStatusUiState()
}
