package selecttime

import app.focus.order.g_2

/**
 * Closes the keyboard through [focusOrder] when [changed] is true.
 */
suspend fun invokeBoolean(
    changed: Boolean,
    focusOrder: g_2,
) {
    // When changed is false, focusOrder is never touched.
    if (changed) {
        g_2.o(focusOrder, false, 1, null)
    }
}
