/*
 * Waits for the next frame via withFrameNanos, but routes that wait through onInfiniteOperation
 * when the coroutine context holds an InfiniteAnimationPolicy.
 */
package ui.platform

import kotlin.coroutines.coroutineContext

suspend fun <R> withInfiniteAnimationFrameNanos(onFrame: (frameTimeNanos: Long) -> R): R =
    when (val policy = coroutineContext[InfiniteAnimationPolicy]) {
        null -> withFrameNanos(onFrame)
        else -> policy.onInfiniteOperation {
            withFrameNanos(onFrame)
        }
    }
