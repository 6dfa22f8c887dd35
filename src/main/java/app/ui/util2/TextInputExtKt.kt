/*
 * Shows a TextInputLayout start icon only while its EditText lacks focus; the icon keeps its
 * current state until focus first changes.
 */
package app.ui.util2

import android.view.View
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout

// Hides the layout's start icon while the field has focus.
fun EditText.bindFocusIconChange(layout: TextInputLayout, iconId: Int) {
    setOnFocusChangeListener { view, hasFocus ->
        layout.updateStartIcon(iconId, view, hasFocus)
    }
}

fun TextInputLayout.updateStartIcon(iconId: Int, view: View, hasFocus: Boolean) {
    setStartIconDrawable(
        if (hasFocus) {
            // Zero clears the start icon.
            0
        } else {
            iconId
        }
    )
}
