/*
 * Focuses a view and asks the soft keyboard to show for it, posted to the view with a 64 ms delay.
 */
package app.ui.utils

import android.content.Context
import android.view.View
import app.extensions.getInputMethodManager

fun showKeyboard(context: Context, view: View) {
    // Only the application context is captured by the delayed action, not the caller's context.
    val applicationContext = context.applicationContext
    view.postDelayed(
            { view.showKeyboardAndRequestFocus(applicationContext) },
            64L
    )
}

private fun View.showKeyboardAndRequestFocus(context: Context) {
    requestFocus()
    val imm = context.getInputMethodManager()
    imm.showSoftInput(this, 0)
}
