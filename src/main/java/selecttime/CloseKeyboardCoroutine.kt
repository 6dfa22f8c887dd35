package selecttime

import androidx.compose.ui.focus.FocusManager as g_2

/**
 * Closes the keyboard through [focusOrder] when [changed] is true.
 */
suspend fun invokeBoolean(
    changed: Boolean,
    focusOrder: g_2,
) {
    // When changed is false, focusOrder is never touched.
    if (changed) {
        focusOrder.clearFocus()
    }
}
