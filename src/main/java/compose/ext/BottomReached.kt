/*
 * Runs a callback while a lazy list or grid shows its final item. Each version remembers a derived
 * state over layoutInfo, calls the callback during composition whenever that state is true, and
 * returns the receiver for chaining.
 */
package compose.ext

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember

@Composable
fun LazyListState.onBottomReached( callback: () -> Unit ): LazyListState {
    val scrolledToEnd = remember {
        derivedStateOf {
            val lastVisibleItem = layoutInfo.visibleItemsInfo.lastOrNull()
                ?: return@derivedStateOf false
            val totalItemsCount = layoutInfo.totalItemsCount

            // With 20 items this is true once index 19 is visible; with no visible items it is
            // false.
            lastVisibleItem.index == totalItemsCount - 1
        }
    }

    if ( scrolledToEnd.value )
        callback()

    return this
}

@Composable
fun LazyGridState.onBottomReached( callback: () -> Unit ): LazyGridState {
    val scrolledToEnd = remember {
        derivedStateOf {
            val lastVisibleItem = layoutInfo.visibleItemsInfo.lastOrNull()
                ?: return@derivedStateOf false
            val totalItemsCount = layoutInfo.totalItemsCount

            lastVisibleItem.index == totalItemsCount - 1
        }
    }

    if ( scrolledToEnd.value )
        callback()

    return this
}
