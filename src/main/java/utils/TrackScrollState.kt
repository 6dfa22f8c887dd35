package utils

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.platform.LocalFocusManager
import kotlinx.coroutines.flow.filter

/**
 * Tracks the list's scrolling: once the user scrolls it, focus leaves the input above it, which
 * closes the keyboard. Returns the same state.
 */
@Composable
fun trackScrollState(state: LazyListState): LazyListState {
    val focusManager = LocalFocusManager.current
    LaunchedEffect(state) {
        snapshotFlow { state.isScrollInProgress }
            .filter { it }
            .collect { focusManager.clearFocus() }
    }
    return state
}
