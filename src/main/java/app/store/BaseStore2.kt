package app.store

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * A screen's MVI store: every event goes through [reducer], which returns the next state; one-off
 * effects (navigation, messages) are queued for the screen to collect from [effects].
 * onEvent, send, onAction and accept are the names screens dispatch events by.
 */
abstract class BaseStore2<State, Event, Effect>(
    initialState: State,
    protected val savedStateHandle: SavedStateHandle? = null,
) : ViewModel() {

    protected abstract val reducer: (State, Event) -> State

    private val mutableState = MutableStateFlow(initialState)
    val state: StateFlow<State> = mutableState.asStateFlow()

    val currentState: State
        get() = mutableState.value

    private val effectChannel = Channel<Effect>(Channel.UNLIMITED)
    val effects: Flow<Effect> = effectChannel.receiveAsFlow()
    val effect: Flow<Effect> get() = effects

    fun dispatch(event: Event) {
        // An event from a worker thread, or one that comes before the subclass has set its reducer (a store's init may
        // start work whose answer comes at once), is reduced later on the main thread.
        @Suppress("USELESS_CAST", "SENSELESS_COMPARISON")
        if (Looper.myLooper() != Looper.getMainLooper() || (reducer as Any?) == null) {
            Handler(Looper.getMainLooper()).post { dispatch(event) }
            return
        }
        // An event a reducer dispatches while it runs is reduced after it, from the state that reducer returns.
        pending.addLast(event)
        if (pending.size > 1) return
        synchronized(this) {
            try {
                while (pending.isNotEmpty()) {
                    mutableState.value = reducer(mutableState.value, pending.first())
                    pending.removeFirst()
                }
            } finally {
                pending.clear()
            }
        }
    }

    private val pending = ArrayDeque<Event>()

    fun onEvent(event: Event) = dispatch(event)
    fun send(event: Event) = dispatch(event)
    fun onAction(event: Event) = dispatch(event)
    fun accept(event: Event) = dispatch(event)

    // Public, so the screens' reducers written as extension functions can queue effects too.
    fun emit(effect: Effect) {
        effectChannel.trySend(effect)
    }

    fun sendEffect(effect: Effect) = emit(effect)
    fun sendAction(effect: Effect) = emit(effect)
    fun emitEffect(effect: Effect) = emit(effect)
    fun sendSideEffect(effect: Effect) = emit(effect)
    fun postEffect(effect: Effect) = emit(effect)
}

/** A store whose effects carry no common type. */
abstract class BaseStore<State, Event>(initialState: State) : BaseStore2<State, Event, Any>(initialState)
