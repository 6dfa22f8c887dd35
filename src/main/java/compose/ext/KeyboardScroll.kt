/*
 * While a scroll is in progress, clears the current focus on recomposition, then returns the same
 * state for chaining.
 */
package compose.ext

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalFocusManager

@Composable
fun LazyListState.andCloseKeyboardOnScroll(): LazyListState {
    if (isScrollInProgress) LocalFocusManager.current.clearFocus()
    return this
}
