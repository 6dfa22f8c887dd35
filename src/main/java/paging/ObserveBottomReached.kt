/*
 * Watches a lazy list's layout from a composable and reports when its end is reached; the effect
 * restarts only when a different state object is passed.
 */
package paging

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter

/** Calls [onBottomReached] each time the last item of the list comes into view; returns [state]. */
@Composable
fun observeBottomReached(state: LazyListState, onBottomReached: () -> Unit): LazyListState {
    LaunchedEffect(state) {
        snapshotFlow {
            val last = state.layoutInfo.visibleItemsInfo.lastOrNull()
            // True when the last visible item is the list's last. The next two steps call back
            // only when this turns from false to true, so staying at the bottom calls once.
            last != null && last.index == state.layoutInfo.totalItemsCount - 1
        }
            .distinctUntilChanged()
            .filter { it }
            .collect { onBottomReached() }
    }
    return state
}
