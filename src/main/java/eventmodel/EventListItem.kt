package eventmodel

import app.appointment.model.AppointmentType2
import app.appointment.model.BookingStatus
import app.appointment.model.DateSelection
import events.EventTitle

/** A row of the events list: an event, a section header, the loader or the page-load error. */
sealed interface EventListItem {
    data class Event(
        val id: Long,
        val category: AppointmentType2,
        val state: EventState,
        val highlight: EventHighlight,
        val title: EventTitle,
        val preparation: Preparation,
        val note: EventNote,
        val description: EventDescription,
        val date: DateSelection,
        val status: BookingStatus,
    ) : EventListItem

    data object Loading : EventListItem
    data object PaginationError : EventListItem
    data object PlannedHeader : EventListItem
    data object TodayHeader : EventListItem
}

/** Inactive events (past or cancelled) are drawn plain whatever their highlight. */
sealed interface EventState {
    data object Active : EventState
    data object Inactive : EventState
}

enum class EventHighlight { Highlighted, Regular }

enum class Preparation { NotRequired, Required }

sealed interface EventNote {
    data object None : EventNote
    data class Present(val text: String) : EventNote
}

/** Primary and Secondary take one line, Multiline two. */
sealed interface EventDescription {
    data object None : EventDescription

    sealed interface Present : EventDescription {
        val text: String

        data class Primary(override val text: String) : Present
        data class Secondary(override val text: String) : Present
        data class Multiline(override val text: String) : Present
    }
}
