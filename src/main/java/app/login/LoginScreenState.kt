/*
 * The login screen is either loading or shown with a country state, and both cases carry the CTA
 * button state.
 */
package app.login

import app.ui.state.CtaButtonState

sealed class LoginScreenState {

    abstract val ctaButtonState: CtaButtonState

    data class Loading(override val ctaButtonState: CtaButtonState) : LoginScreenState()

    data class ScreenShown(
        val countryState: CountryState,
        override val ctaButtonState: CtaButtonState,
    ) : LoginScreenState()

}
