package app.viewmodel

import androidx.lifecycle.SavedStateHandle
import app.store.BaseStore2
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import mvi.EventEnvelope

/**
 * The MVI store of screens that also name a fourth type (their sheets, routes or sub-views);
 * the store itself keeps state and effects as [BaseStore2] does, and the fourth type travels to the
 * screen in [events], wrapped in an [EventEnvelope].
 */
abstract class BaseViewModel<State, Event, Effect, Extra>(
    initialState: State,
    savedStateHandle: SavedStateHandle? = null,
) : BaseStore2<State, Event, Effect>(initialState, savedStateHandle) {

    private val eventChannel = Channel<EventEnvelope<Extra>>(Channel.UNLIMITED)
    val events: Flow<EventEnvelope<Extra>> = eventChannel.receiveAsFlow()

    /** [events] as the sheet sees them: a value shows it, an empty envelope hides it. */
    val bottomSheetEvents: Flow<BottomSheetEvent<Extra>> = events.map { envelope ->
        when (envelope) {
            is EventEnvelope.Value -> BottomSheetEvent.Show(envelope.value)
            is EventEnvelope.Empty -> BottomSheetEvent.Hide()
        }
    }

    fun sendEvent(event: EventEnvelope<Extra>) {
        eventChannel.trySend(event)
    }

    fun postEvent(event: EventEnvelope<Extra>) = sendEvent(event)
    fun navigateTo(event: EventEnvelope<Extra>) = sendEvent(event)
    fun emit(event: EventEnvelope<Extra>) = sendEvent(event)
    fun setOverlay(event: EventEnvelope<Extra>) = sendEvent(event)
}
