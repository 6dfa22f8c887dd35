/*
 * Switches a loading button binding between two states: bindLoadingButton shows the message, makes
 * the button clickable and hides the spinner, while showLoading blanks the text, blocks clicks and
 * shows the spinner.
 */
package app.ui.util2

import android.view.View
import androidx.annotation.StringRes
import app.databinding.LoadingButtonBinding

fun LoadingButtonBinding.bindLoadingButton(
    @StringRes messageResId: Int,
    retryAction: () -> Unit,
) {
    button.apply {
        isClickable = true
        setText(messageResId)
        setOnClickListener { retryAction() }
    }
    progressIndicator.apply {
        visibility = View.GONE
    }
}

fun LoadingButtonBinding.showLoading() {
    button.apply {
        isClickable = false
        text = ""
    }
    progressIndicator.apply {
        visibility = View.VISIBLE
    }
}
