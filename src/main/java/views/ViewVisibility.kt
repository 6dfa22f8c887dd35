package views

import android.view.View
import android.widget.TextView

/** Hides this text view when it holds no text. */
fun TextView.hideIfEmpty() {
    if (text.isNullOrEmpty()) visibility = View.GONE
}
