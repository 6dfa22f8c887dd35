/*
 * Derives the confirmation form's CTA state from its fields, returning a copy in which only
 * ctaButtonState is replaced.
 */
package app.verification.form

import app.ui.state.CtaButtonState

fun FormState.ConfirmationRequired.toState(): FormState {
    return computeState()
}

fun FormState.ConfirmationRequired.computeState(): FormState {
    // Whitespace-only text counts as blank, so a surname of "  " keeps the button Disabled; the
    // patronymic is never checked.
    val ctaButtonState = when {
        this.surname.isBlank() -> CtaButtonState.Disabled
        this.name.isBlank() -> CtaButtonState.Disabled
        this.birthday == null -> CtaButtonState.Disabled
        this.gender == null -> CtaButtonState.Disabled
        else -> CtaButtonState.Enabled
    }

    return this.copy(
        ctaButtonState = ctaButtonState,
    )
}
