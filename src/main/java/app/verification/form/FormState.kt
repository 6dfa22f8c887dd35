/*
 * Models the verification form as either an idle state or a filled form awaiting confirmation,
 * holding name fields, optional birthday and gender, the button state and a read-only flag.
 */
package app.verification.form

import app.ui.state.CtaButtonState
import java.time.LocalDate
import me.ondoc.data.models.HumanGender as Gender

sealed class FormState {

    /**
     * Состояние проверки данных.
     */
    data class ConfirmationRequired(
        val surname: String,
        val name: String,
        val patronymic: String,
        val birthday: LocalDate?,
        val gender: Gender?,
        val ctaButtonState: CtaButtonState,
        val isReadOnlyForm: Boolean,
    ) : FormState()

    /**
     * Idle holds no form data, so field values exist only in ConfirmationRequired.
     */
    object Idle : FormState()
}
