/*
 * Hides the soft keyboard for a view's window and then gives that view focus, after the view's
 * message queue has run.
 */
package app.ui.utils

import android.content.Context
import android.os.IBinder
import android.view.View
import app.extensions.getInputMethodManager

fun hideKeyboard(context: Context, view: View) {
    // Read now, before the posted action runs; the token is null if the view is not attached to a
    // window.
    val token = view.windowToken
    val applicationContext = context.applicationContext
    view.post { hideKeyboardAndRequestFocus(applicationContext, token, view) }
}

private fun hideKeyboardAndRequestFocus(context: Context, token: IBinder?, view: View) {
    val imm = context.getInputMethodManager()
    imm.hideSoftInputFromWindow(token, 0)
    view.requestFocus()
}
