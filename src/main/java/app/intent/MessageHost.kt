/*
 * Messaging contract for screens, where -1 and null mean a value was not given. Errors reported
 * through ErrorDisplay are routed into showError.
 */
package app.intent

import android.view.View
import app.core2.ErrorDisplay

interface MessageHost : ErrorDisplay {

    fun showError(
        errorResId: Int = -1,
        errorMessage: CharSequence? = null,
        error: Throwable? = null
    )

    fun showToast(messageResId: Int = -1, message: CharSequence? = null)

    fun showMessage(
        messageResId: Int = -1,
        message: CharSequence? = null,
        error: Throwable? = null,
        actionLabel: Int = -1,
        action: ((View) -> Unit)? = null
    )

    /**
     * Goes through showMessage, not showError, so the throwable's resolved text appears as a
     * snackbar.
     */
    fun showErrorMessage(error: Throwable?) = showMessage(error = error)

    fun showActionMessage(messageResId: Int, actionRes: Int, action: (View) -> Unit) =
        showMessage(messageResId, actionLabel = actionRes, action = action)

    override fun displayError(message: String?, e: Throwable?) {
        showError(errorMessage = message, error = e)
    }
}
