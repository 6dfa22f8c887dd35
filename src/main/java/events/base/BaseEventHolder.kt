package events.base

import events2.EventSourceProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Takes events from screens and hands them to every collector of [provide]. Senders pass events of
 * type [T] only; the holder does not check them.
 */
abstract class BaseEventHolder<T> : EventSourceProvider<T> {

    private val events = MutableSharedFlow<T>(extraBufferCapacity = 64)

    @Suppress("UNCHECKED_CAST")
    open fun onEvent(event: Any) {
        events.tryEmit(event as T)
    }

    override fun provide(): Flow<T> = events.asSharedFlow()
}
