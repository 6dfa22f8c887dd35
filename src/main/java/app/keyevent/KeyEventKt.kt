/*
 * Maps Android KeyEvent onto this package's types: keyCode goes through toKey into the upper 32
 * bits of a Key, and any action besides down or up becomes Unknown.
 */
package app.keyevent

import android.view.KeyEvent

public fun KeyEvent.getKey(): Key = toKey(nativeKeyCode = keyCode)

public fun KeyEvent.getKeyEventType(): KeyEventType = when (action) {
    KeyEvent.ACTION_DOWN -> KeyEventType.KeyDown
    KeyEvent.ACTION_UP -> KeyEventType.KeyUp
    else -> KeyEventType.Unknown
}

public fun KeyEvent.getUtf16CodePoint(): Int = unicodeChar

public fun KeyEvent.isAltPressed(): Boolean = isAltPressed()

public fun KeyEvent.isCtrlPressed(): Boolean = isCtrlPressed()

public fun KeyEvent.isShiftPressed(): Boolean = isShiftPressed()
