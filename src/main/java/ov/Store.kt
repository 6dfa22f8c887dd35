package ov

import kotlinx.coroutines.flow.StateFlow

/** A store: holds the current [State] and takes [Event]s. */
interface Store<State, Event> {

    val state: StateFlow<State>

    fun dispatch(event: Event)
}
