/*
 * Finds the TextInputLayout two parents above an EditText, or null otherwise.
 */
package app.ui.ext

import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout

fun EditText.getTextInputLayout(): TextInputLayout? {
    return parent?.parent as? TextInputLayout
}
