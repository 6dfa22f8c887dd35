package app.events

import eventmodel.EventListItem

/** What the events screen shows for one list mode. */
sealed interface EventsContentState {
    data class ShownState(
        val items: List<EventListItem>,
        val listMode: ListMode,
    ) : EventsContentState

    data class Empty(val listMode: ListMode) : EventsContentState

    data object Error : EventsContentState
}
