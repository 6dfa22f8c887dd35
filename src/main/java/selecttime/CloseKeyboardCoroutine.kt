package selecttime

import androidx.compose.ui.focus.FocusManager

/**
 * Closes the keyboard through [focusOrder] when [changed] is true.
 */
suspend fun invokeBoolean(
    changed: Boolean,
    focusOrder: FocusManager,
) {
    // When changed is false, focusOrder is never touched.
    if (changed) {
        focusOrder.clearFocus()
    }
}
