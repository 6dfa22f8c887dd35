/*
 * Returns the same list state after tying keyboard hiding to its scrolling, so it can wrap the
 * state inline.
 */
package compose.ext

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.platform.LocalSoftwareKeyboardController

/** Hides the soft keyboard whenever the user starts scrolling this list. */
@Composable
fun LazyListState.hideKeyboardOnScroll(): LazyListState {
    val keyboard = LocalSoftwareKeyboardController.current
    LaunchedEffect(this, keyboard) {
        // snapshotFlow emits only changes, so hide runs once per scroll start; a null controller
        // is skipped.
        snapshotFlow { isScrollInProgress }.collect { scrolling -> if (scrolling) keyboard?.hide() }
    }
    return this
}
