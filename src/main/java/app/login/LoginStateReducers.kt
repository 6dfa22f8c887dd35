package app.login

import app.login.LoginViewModel.LoginEvent
import app.ui.state.CtaButtonState
import java.util.Locale
import me.ondoc.platform.config.JsonConfig

fun LoginScreenState.withCta(ctaButtonState: CtaButtonState): LoginScreenState = when (this) {
    is LoginScreenState.Loading -> copy(ctaButtonState = ctaButtonState)
    is LoginScreenState.ScreenShown -> copy(ctaButtonState = ctaButtonState)
}

/**
 * The countries' answer shows the screen: with the device's country when it is in the list, else
 * the first one; with none when the countries could not be loaded.
 */
object LoginResultReducer {
    fun reduce(
        viewModel: AuthViewModelImpl,
        state: LoginScreenState,
        event: LoginEvent.LoginResult,
        jsonConfig: JsonConfig,
    ): LoginScreenState {
        val country = when (event) {
            is LoginEvent.LoginResult.Success -> event.countries
                .firstOrNull { it.countryCode.equals(Locale.getDefault().country, ignoreCase = true) }
                ?: event.countries.firstOrNull()
            is LoginEvent.LoginResult.Failure -> null
        }
        return LoginScreenState.ScreenShown(CountryState(country), state.ctaButtonState)
    }
}
