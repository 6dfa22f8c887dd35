/*
 * Enables or disables a text field and its layout together. The flag means disabled, so true turns
 * both off and false turns both on.
 */
package analyzes.cart

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

fun setFieldsEnabled(disabled: Boolean, text: TextInputEditText, layout: TextInputLayout) =
        disabled.applyEnabledState(text, layout)

fun Boolean.applyEnabledState(
    etSurname: TextInputEditText,
    etSurnameLayout: TextInputLayout
) {
    etSurname.isEnabled = this.not()
    etSurnameLayout.isEnabled = this.not()
}
