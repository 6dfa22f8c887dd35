/*
 * Forwards a link view's text and movement method straight to the wrapped TextView.
 */
package app.ui.indicator

import android.text.method.MovementMethod
import android.widget.TextView
import app.ui.components.LinkTextView

internal class TextViewController(private val textView: TextView) : LinkTextView {
    override fun setMovementMethod(value: MovementMethod) {
        textView.movementMethod = value
    }

    override fun setText(value: CharSequence) {
        textView.text = value
    }
}
