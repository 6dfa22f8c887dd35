package app.ui.compose

import android.os.SystemClock
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState

/** A click handler that ignores taps coming within [intervalMs] of the last one it passed on. */
@Composable
fun rememberDebouncedClick(intervalMs: Long = 500L, onClick: () -> Unit): () -> Unit {
    val currentOnClick = rememberUpdatedState(onClick)
    return remember(intervalMs) {
        var lastClick = 0L
        {
            val now = SystemClock.elapsedRealtime()
            if (now - lastClick >= intervalMs) {
                lastClick = now
                currentOnClick.value()
            }
        }
    }
}
