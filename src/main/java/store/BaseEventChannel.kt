package store

import events2.EventListener
import events2.EventSourceProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * One object that is both an event listener and the events' source: what is sent to [onEvent]
 * reaches everyone collecting [provide] at that moment.
 */
abstract class BaseEventChannel<T> : EventListener<T>, EventSourceProvider<T> {

    private val events = MutableSharedFlow<T>(extraBufferCapacity = 64)

    override fun onEvent(event: T) {
        events.tryEmit(event)
    }

    override fun provide(): Flow<T> = events.asSharedFlow()
}
