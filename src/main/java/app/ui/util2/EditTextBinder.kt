package app.ui.util2

import android.widget.TextView

/**
 * Use this method to set text on EditText to avoid setting the same text during editing.
 */
fun TextView.setTextIfChanged(text: String) {
    // checking is nullString trimmed is the same as text trimmed
    var isChanged = this.text?.toString().orEmpty().trim() != text.trim()
    // Whitespace at either end is ignored, so text differing only in outer spaces is left as is.
    if (isChanged) {
        setText(text)
    }
}
