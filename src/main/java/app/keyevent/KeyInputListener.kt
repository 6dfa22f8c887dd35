/*
 * Key callbacks on a modifier node; KeyEventNode answers false when it has no handler.
 */
package app.keyevent

import android.view.KeyEvent
import app.node.ModifierNode

public interface KeyInputListener : ModifierNode {
    public fun onKeyEvent(event: KeyEvent): Boolean

    public fun onPreKeyEvent(event: KeyEvent): Boolean
}
