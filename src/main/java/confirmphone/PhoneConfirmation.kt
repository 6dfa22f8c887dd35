/*
 * Holds the phone form state, and its fullPhone property joins the trimmed prefix and number, for
 * example "+7" and " 123" become "+7123".
 */
package confirmphone

import app.ui.state.CtaButtonState

internal data class PhoneConfirmation (
    val prefix: String,
    val phone:String,
    val continueButtonState: CtaButtonState,
    val isReadOnlyForm: Boolean,
) {
    val fullPhone get() = prefix.trim() + phone.trim()
}
