/*
 * Contract for an editable text field whose content passes through a String-to-String formatter,
 * with focus control, an icon resource, finish and error callbacks, and payment-error display that
 * reports a Boolean result.
 */
package app.ui.components

import androidx.annotation.DrawableRes
import api.model.PaymentError

interface FormattedTextFieldView {

    var textFieldValue: String
    val hasFocus: Boolean

    fun requestFocus()
    fun clear()
    fun showError(error: PaymentError): Boolean
    fun setIconRes(@DrawableRes image: Int)
    fun setOnFinishEditing(onFinish: () -> Unit)
    fun setOnError(onError: (error: Int) -> Unit)
    fun setContentFormatter(formatter: ((expected: String) -> String))

    enum class MaskMode {
        FULL,
        MASKED
    }
}
