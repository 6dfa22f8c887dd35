/*
 * Stores a label and applies it to a TextView only on refresh: a null label hides the view, and
 * any other value, even empty, is shown.
 */
package app.ui.indicator

import android.widget.TextView
import app.ui.components.LabelView
import app.ui.util.hide
import app.ui.util.show

internal class TextViewBinder(private val textView: TextView) : LabelView {

    override fun onLabelChanged(label: String?) {
        this.label = label
    }

    var label: String? = null
        private set

    override fun refresh() {
        if (label == null) {
            textView.hide()
        } else {
            textView.text = label
            textView.show()
        }
    }
}
