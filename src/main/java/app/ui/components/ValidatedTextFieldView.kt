/*
 * Text field contract with a character limit, change and finish callbacks, error reporting by Int,
 * payment-error display, and a formatter given the live Editable plus the current focus state.
 */
package app.ui.components

import android.text.Editable
import api.model.PaymentError

interface ValidatedTextFieldView {

    val hasFocus: Boolean
    val textFieldValue: String

    fun clear()
    fun setMaxChars(maxChars: Int)
    fun setOnValueChanged(onValueChanged: () -> Unit)
    fun setOnFinishEditing(onFinish: () -> Unit)
    fun setOnError(onError: (stringRes: Int) -> Unit)
    /**
     * This formatter returns nothing, so it alters content only by changing the Editable it
     * receives.
     */
    fun setContentFormatter(formatter: (content: Editable, hasFocus: Boolean) -> Unit)
    fun showError(error: PaymentError): Boolean
}
