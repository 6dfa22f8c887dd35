package app.keyevent

import android.view.KeyEvent
import androidx.compose.ui.Modifier

/**
 * A simple [androidx.compose.ui.Modifier.Node] that has the ability to intercept key events.
 */
class KeyEventNode(
        /** Handles [KeyEvent]s received by the node. */
        var onEvent: ((ComposeKeyEvent) -> Boolean)?,
        /** Handles [KeyEvent]s passed to [onPreKeyEvent]. */
        var onPreEvent: ((ComposeKeyEvent) -> Boolean)?
) : Modifier.Node(), KeyInputListener {

    /**
     * A null callback yields false. Each call wraps the platform event in a new ComposeKeyEvent,
     * so wrappers are never reused.
     */
    override fun onKeyEvent(event: KeyEvent): Boolean = onEvent?.invoke(ComposeKeyEvent(event)) ?: false

    override fun onPreKeyEvent(event: KeyEvent): Boolean = onPreEvent?.invoke(ComposeKeyEvent(event)) ?: false

}
