/*
 * Text field contract with a read-only value, a settable maximum length, clearing, finish and
 * error callbacks, and payment-error display.
 */
package app.ui.components

import api.model.PaymentError

interface LimitedTextFieldView {

    val hasFocus: Boolean
    val textFieldValue: String

    fun clear()
    fun setMaxLength(length: Int)
    fun setOnFinishEditing(onFinish: () -> Unit)
    fun setOnError(onError: (stringRes: Int) -> Unit)
    fun showError(error: PaymentError): Boolean
}
