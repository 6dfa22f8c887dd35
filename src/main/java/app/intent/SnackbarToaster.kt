/*
 * Shows errors, messages and short notices as snackbars on the anchor view, implementing
 * MessageHost. showError and showMessage resolve the text the same way. Explicit text comes first.
 * Next comes the string resource, unless its id is -1. Last comes a message from
 * ErrorMessageResolver, built from the throwable or, without one, from code -1. Each snackbar
 * built here goes through applyElevation, which sets the optional elevation, caps the text at four
 * lines and shows it. With no anchor view, nothing is shown.
 */
package app.intent

import android.view.View
import androidx.annotation.StringRes
import app.logging.Logger2
import app.ui.utils.ErrorMessageResolver
import com.google.android.material.snackbar.Snackbar

class SnackbarToaster(
    val anchorView: View?,
    private val customElevation: Float? = null
) : MessageHost {

    override fun showError(errorResId: Int, errorMessage: CharSequence?, error: Throwable?) {
        var text = errorMessage
        val s: Snackbar?
        val resources = anchorView?.resources
        if (text == null) {
            if (errorResId != -1) {
                text = resources?.getText(errorResId)
            } else {
                if (error != null)
                    text = ErrorMessageResolver.getErrorMessage(error)
                else
                    text = ErrorMessageResolver.getErrorMessageByCode(-1)
            }
        }

        // Holds only when a snackbar can be shown: a view is present and the text is non-blank.
        // Otherwise no snackbar is made and the call ends silently. For example, resource text
        // with a null anchor resolves to null text.
        val noErrorMessage = anchorView != null && text != null && text.isNotBlank()


        s = if (noErrorMessage)
            Snackbar.make(
                anchorView!!,
                text!!,
                Snackbar.LENGTH_LONG
            )
        else null

        s?.let {
            it.applyElevation(this.customElevation)
        }

    }

    override fun showMessage(
        messageResId: Int,
        message: CharSequence?,
        error: Throwable?,
        @StringRes actionLabel: Int,
        action: ((View) -> Unit)?
    ) {
        var text = message
        val siecle: Snackbar?
        val resources = anchorView?.resources
        if (text == null) {
            if (messageResId != -1) {
                text = resources?.getText(messageResId)
            } else {
                if (error != null)
                    text = ErrorMessageResolver.getErrorMessage(error)
                else
                    text = ErrorMessageResolver.getErrorMessageByCode(-1)
            }
        }
        val noErrorMessage = anchorView != null && text != null && text.isNotBlank()


        siecle = if (noErrorMessage) Snackbar.make(
            anchorView!!,
            text!!,
            Snackbar.LENGTH_LONG
        )
        else null
        // A null action adds no button. A non-null action needs a label other than -1; otherwise
        // it throws before anything is shown, even when no snackbar was built.
        when (action) {
            null -> Unit
            else -> when (actionLabel) {
                -1 -> throw IllegalArgumentException("If action != null, then you need to provide an action label")
                else -> siecle?.setAction(actionLabel) { view -> invokeAction(action, view) }
            }
        }

        siecle?.applyElevation(customElevation)
    }

    private fun invokeAction(action: (View) -> Unit, view: View) {
        action.invoke(view)
    }

    /**
     * Uses the resource id unless it is -1, and otherwise the given text; both are shown with the
     * short duration. With an anchor but an id of -1 and null text, only the null-parameter
     * warning is logged.
     */
    override fun showToast(@StringRes messageResId: Int,  message: CharSequence?) {
        this.anchorView?.let {
            val stepSize =
                if (messageResId != -1) {
                    val snackbar =
                        Snackbar.make(
                            it,
                            messageResId,
                            Snackbar.LENGTH_SHORT
                        )
                    snackbar.applyElevation(customElevation)
                } else {
                    if (message != null) {
                        val snackbar =
                            Snackbar.make(
                                it,
                                message,
                                Snackbar.LENGTH_SHORT
                            )
                        val snackbar2 = snackbar.applyElevation(customElevation)
                        if (snackbar2 == null) {
                            Logger2.warn("SnackToaster message parameter was null", "")
                        }
                        snackbar2
                    } else {
                        Logger2.warn("SnackToaster message parameter was null", "")
                    }
                }
            // stepSize is either a Snackbar or Unit, never null, so every path that has an anchor
            // returns here.
            if (stepSize != null) return
        }
        // Reached only when there is no view to attach the snackbar to
        Logger2.warn("SnackToaster was created but can't operate", "")
    }
}
