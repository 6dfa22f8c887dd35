package app.events

import app.network2.PagedList
import app.store.BaseStore2
import appointment.model2.Appointment
import eventmodel.EventListItem

/** The events list's reducer: the next state from the current one and an event. */
typealias Reducer = (EventsContentState, EventsBaseViewModel.ViewModelEvent) -> EventsContentState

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

        /** What a page load brought: the first page, a next page, or the failure's message. */
        sealed interface EventResult : ViewModelEvent {
            data class LoadingResult(val page: PagedList<Appointment>) : EventResult
            data class LoadedResult(val page: PagedList.Page<Appointment>) : EventResult
            data class ErrorResult(val error: String) : EventResult
        }
    }

    sealed interface Effect {
        data class ShowMessage(val message: String) : Effect
    }
}
