package flow

import kotlinx.coroutines.channels.Channel

/**
 * A queue keeping up to [capacity] values until they are received, also while nobody collects;
 * trySend fails when it is full.
 */
fun <T> createChannel(capacity: Int): Channel<T> = Channel(capacity)
