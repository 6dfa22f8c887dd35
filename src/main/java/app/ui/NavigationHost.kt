package app.ui

import android.os.Bundle

/**
 * A screen that hosts step fragments. A step reports that it is done through onArgsReceived; a
 * step that closes itself hands control back through navigateBack, which the host treats the same
 * way unless it overrides it.
 */
interface NavigationHost {
    fun onArgsReceived(args: Bundle? = null)

    fun navigateBack() = onArgsReceived(null)
}
