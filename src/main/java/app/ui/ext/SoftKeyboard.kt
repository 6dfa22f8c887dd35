package app.ui.ext

import android.view.View
import app.ui.util.KeyboardUtils

/** Hides the soft keyboard shown for this view's window. */
fun View.hideSoftKeyboard() = KeyboardUtils.hideKeyboard(this)
