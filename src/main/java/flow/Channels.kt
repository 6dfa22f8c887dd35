package flow

import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * A hot stream buffering up to [capacity] values for its collectors; tryEmit returns false when
 * the buffer is full.
 */
fun <T> createChannel(capacity: Int): MutableSharedFlow<T> = MutableSharedFlow(extraBufferCapacity = capacity)
