package app.booking.state

import app.store.BaseStore2

/**
 * The event details store: every [EventDetailsEvent] goes through the reducer, which returns the
 * next [EventDetailsState].
 */
abstract class CustomEventReducerViewModel(
    initialState: EventDetailsState,
) : BaseStore2<EventDetailsState, EventDetailsEvent, Any>(initialState)
