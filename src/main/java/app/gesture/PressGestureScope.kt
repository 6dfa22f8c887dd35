/*
 * Tracks one press as released or canceled, using a mutex as a signal that awaitRelease suspends
 * on until release or cancel unlocks it. Density calls are delegated to the wrapped density.
 */
package app.gesture

import androidx.compose.ui.unit.Density
import kotlinx.coroutines.sync.Mutex

class PressGestureScope(private val density: Density) : PressScope, Density by density {
    private val signal = Mutex(false)
    var isCanceled = false
        private set
    var isReleased = false
        private set

    fun release() {
        isReleased = true
        signal.unlock()
    }

    fun cancel() {
        isCanceled = true
        signal.unlock()
    }

    suspend fun reset() {
        // Locking here arms the signal for the next press, so a later awaitRelease suspends until
        // release or cancel.
        signal.lock()
        isReleased = false
        isCanceled = false
    }

    // Waits until the press is released or canceled; returns true only if it was released.
    override suspend fun awaitRelease(): Boolean {
        if (!isReleased && !isCanceled) {
            signal.lock()
            signal.unlock()
        }
        return isReleased
    }

}
