/*
 * Guards input connection creation with a lock and a closed flag; isActive reports whether the
 * session is still open.
 */
package ui.platform

import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection

internal class EditorSession {
    private var lock = Any()
    private var connection: TextInputSession? = null

    fun createInputConnection(outAttrs: EditorInfo): InputConnection? {
        synchronized(lock) {
            // Once closed, no connection is offered.
            if (closed) return null
            connection?.dispose()
            throw NullPointerException()
        }
    }

    val isActive get() = !closed

    private var closed = false
}
