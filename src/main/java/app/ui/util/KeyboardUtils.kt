/*
 * Shows or hides the soft keyboard for a view through the system input method service.
 */
package app.ui.util

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

internal object KeyboardUtils {

    fun showKeyboard(view: View) {
        // Posting to the view's queue defers the show request until the view has processed its
        // pending work.
        view.post { getInputMethodManager(view).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT) }
    }

    fun hideKeyboard(view: View) {
        // The flag value 0 hides the keyboard with no extra conditions.
        getInputMethodManager(view).hideSoftInputFromWindow(view.windowToken, 0)
    }

    @SuppressLint("ServiceCast")
    fun getInputMethodManager(view: View): InputMethodManager =
        view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
}
