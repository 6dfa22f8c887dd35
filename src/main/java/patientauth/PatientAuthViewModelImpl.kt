/*
 * Drives the sign-in screen. A reducer turns each LoginEvent into a new AuthScreenState and, on
 * the side, starts requests or emits navigation events; each request reports back by dispatching
 * another LoginEvent. The countries are fetched once in init. The flags countriesLoaded and
 * phoneMode, kept outside the state, let a phone tab click that comes before the countries arrive
 * be shown as loading. Coroutine requests run in viewModelScope, while the password reset and the
 * registration use Rx subscriptions held in a CompositeDisposable that onCleared disposes.
 */
package patientauth

import androidx.lifecycle.viewModelScope
import app.auth.AuthDataSource
import app.auth.LoginStep
import app.login.LoginViewModel.LoginEvent
import app.login.LoginViewModel.LoginTarget
import app.login.OnEmailClicked
import app.login.OnPhoneClicked
import app.login.asLoginString
import app.realm.cache.AuthRepository
import app.realm.cache.withIoSchedulers
import app.users.UsersRepository
import buttons.ButtonState
import chat2.AuthRepository as RegistrationRepository
import countries.FetchCountriesUseCase
import io.reactivex.disposables.CompositeDisposable
import java.util.Locale
import kotlinx.coroutines.launch
import me.ondoc.platform.config.JsonConfig

/**
 * Works through the sign-in use cases: the countries for the phone prefix, the backend's next step
 * for a login (users' login-actions), the telemed one-time code, the password reset and the
 * registration.
 */
class PatientAuthViewModelImpl(
    private val fetchLoginActions: UsersRepository,
    private val performTelemedAuth: AuthDataSource,
    private val fetchAllCountries: FetchCountriesUseCase,
    private val authUsecases: AuthRepository,
    private val registrationUsecases: RegistrationRepository,
    private val jsonConfig: JsonConfig,
) : PatientAuthViewModel(AuthScreenState.Initial(ButtonState.Ready)) {

    private val subscriptions = CompositeDisposable()
    private var countriesLoaded = false
    private var phoneMode = false

    override val reducer: (AuthScreenState, LoginEvent) -> AuthScreenState = { state, event ->
        when (event) {
            is LoginEvent.LoginResult.Success -> {
                countriesLoaded = true
                // The country is picked in three tries. First comes the device locale's country
                // code, compared ignoring case. Then comes the prefix equal to the configured
                // default, compared without a leading plus, so +7 matches 7. Last comes the first
                // country in the list.
                val country = event.countries
                    .firstOrNull { it.countryCode.equals(Locale.getDefault().country, ignoreCase = true) }
                    ?: event.countries.firstOrNull { it.prefix?.removePrefix("+") == jsonConfig.defaultPhonePrefix.removePrefix("+") }
                    ?: event.countries.firstOrNull()
                // An empty country list keeps the current state, Initial or CountryLoaded, with
                // its button unchanged.
                country?.let { AuthScreenState.CountryLoaded(it, state.buttonState) } ?: state.withButton(state.buttonState)
            }
            is LoginEvent.LoginResult.Failure -> {
                // Without countries the phone field is shown with an empty prefix.
                countriesLoaded = true
                // Only a screen already in phone mode is told that the prefix has stopped loading.
                if (phoneMode) emit(Event.InputMode.Phone(isLoading = false))
                state
            }
            OnEmailClicked -> {
                phoneMode = false
                emit(Event.InputMode.EmailOnly)
                state
            }
            OnPhoneClicked -> {
                phoneMode = true
                // Before the countries arrive, the phone field is shown loading; after Success or
                // Failure it is not.
                emit(Event.InputMode.Phone(isLoading = !countriesLoaded))
                state
            }
            is LoginEvent.OnLoginClickedEvent -> {
                val login = event.login
                // Only a phone login with telemed registration on gets a one-time code; e-mail
                // logins, and any login with telemed registration off, ask the backend for the
                // next step.
                if (jsonConfig.isTelemedRegistration && login is LoginTarget.Phone) {
                    requestTelemedCode(login)
                } else {
                    retrieveNextAuthAction(login)
                }
                // The prefix the person picked (and sent) stays in the field.
                val picked = if (state is AuthScreenState.CountryLoaded && login is LoginTarget.Phone) state.copy(country = state.country.copy(prefix = login.prefix)) else state
                // The button stays Loading until a result or an error event sets it back to Ready.
                picked.withButton(ButtonState.Loading)
            }
            is LoginEvent.OnNextStepReceived -> when (event.nextLoginStep) {
                LoginStep.Login -> state.withButton(ButtonState.Ready).also { emit(Event.Login(event.login)) }
                // Registration runs as a side request and the button is set Ready at once; its
                // outcome reaches the screen only as an emitted event.
                LoginStep.Registration -> state.withButton(ButtonState.Ready).also { register(event.login) }
                // The button stays Loading here until the reset dispatches OnCodeRequested or its
                // error event.
                LoginStep.PasswordRecovery -> state.also { requestPasswordRecovery(event.login) }
            }
            is LoginEvent.OnCodeRequested -> {
                val login = event.login
                // A telemed phone code leads to code confirmation, and a code from the password
                // reset leads to restoring the password.
                emit(if (event.isTelemedAuth && login is LoginTarget.Phone) Event.ConfirmCode(login) else Event.RestorePassword(login))
                state.withButton(ButtonState.Ready)
            }
            is LoginEvent.LoginErrorEvent, is LoginEvent.LoginErrorTelemedEvent -> state.withButton(ButtonState.Ready)
        }
    }

    init {
        viewModelScope.launch {
            // The result is dispatched rather than applied here, so the reducer sets
            // countriesLoaded and the country in the same way for both outcomes.
            fetchAllCountries()
                .onSuccess { dispatch(LoginEvent.LoginResult.Success(it)) }
                .onFailure { dispatch(LoginEvent.LoginResult.Failure(it)) }
        }
    }

    override fun onCleared() {
        super.onCleared()
        subscriptions.dispose()
    }

    private fun retrieveNextAuthAction(login: LoginTarget) = viewModelScope.launch {
        fetchLoginActions(login.asLoginString())
            .onSuccess { dispatch(LoginEvent.OnNextStepReceived(it, login)) }
            .onFailure { dispatch(LoginEvent.LoginErrorEvent(it, login)) }
    }

    private fun requestTelemedCode(login: LoginTarget.Phone) = viewModelScope.launch {
        performTelemedAuth(login.phone, login.prefix)
            .onSuccess { dispatch(LoginEvent.OnCodeRequested(login, true)) }
            .onFailure { dispatch(LoginEvent.LoginErrorTelemedEvent(it, login, true)) }
    }

    /**
     * The third callback, called on completion, reports the sent code; the first ignores any item,
     * and an error is dispatched with the telemed flag set to false.
     */
    private fun requestPasswordRecovery(login: LoginTarget) {
        subscriptions.add(
            authUsecases.sendPasswordReset(login.asLoginString()).withIoSchedulers().subscribe(
                {},
                { dispatch(LoginEvent.LoginErrorTelemedEvent(it, login, false)) },
                { dispatch(LoginEvent.OnCodeRequested(login, false)) },
            )
        )
    }

    /**
     * A failed registration goes to the registration presenter, which asks again and shows the
     * app's own answer to it (login already used, captcha, ...).
     */
    private fun register(login: LoginTarget) {
        val loginString = login.asLoginString()
        subscriptions.add(
            registrationUsecases.registerUser(loginString).withIoSchedulers().subscribe(
                { emit(Event.RegistrationData(loginString, it)) },
                { emit(Event.Register(login)) },
            )
        )
    }

    /**
     * Keeps the state's variant and changes only the button, because the sealed interface itself
     * has no copy.
     */
    private fun AuthScreenState.withButton(buttonState: ButtonState): AuthScreenState = when (this) {
        is AuthScreenState.Initial -> copy(buttonState = buttonState)
        is AuthScreenState.CountryLoaded -> copy(buttonState = buttonState)
    }
}
