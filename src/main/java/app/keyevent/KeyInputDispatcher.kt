/*
 * A modifier node that takes a key event or its pre-event and returns a Boolean.
 */
package app.keyevent

import android.view.KeyEvent
import app.node.ModifierNode

public interface KeyInputDispatcher : ModifierNode {
    public fun handleKeyEvent(event: KeyEvent): Boolean

    public fun handlePreKeyEvent(event: KeyEvent): Boolean
}
