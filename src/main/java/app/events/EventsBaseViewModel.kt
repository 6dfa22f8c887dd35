package app.events

import app.store.BaseStore2
import eventmodel.EventListItem

/** The events list screen's store: what the screen sends and the messages it shows. */
abstract class EventsBaseViewModel(initialState: EventsContentState) :
    BaseStore2<EventsContentState, EventsBaseViewModel.ViewModelEvent, EventsBaseViewModel.Effect>(initialState) {

    sealed interface ViewModelEvent {
        sealed interface EventAction : ViewModelEvent {
            data object Back : EventAction
            data object Archive : EventAction
            data object Create : EventAction
            data object Retry : EventAction
            data object LoadMore : EventAction
            data class Item(val item: EventListItem.Event) : EventAction
            data class EventUpdated(val eventId: Long) : EventAction
        }
    }

    sealed interface Effect {
        data class ShowMessage(val message: String) : Effect
    }
}
