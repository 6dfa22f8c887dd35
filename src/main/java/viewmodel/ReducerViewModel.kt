package viewmodel

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ov.Store

/**
 * A store that is not a screen's view model: it lives in the scope of the view model that holds
 * it. Every event goes through [reducer], which returns the next state.
 */
abstract class ReducerViewModel<State, Event>(initialState: State) : Store<State, Event> {

    protected abstract val reducer: (State, Event) -> State

    private val mutableState = MutableStateFlow(initialState)
    override val state: StateFlow<State> = mutableState.asStateFlow()

    protected fun processEvent(event: Event) {
        synchronized(this) {
            mutableState.value = reducer(mutableState.value, event)
        }
    }

    override fun dispatch(event: Event) = processEvent(event)
}
