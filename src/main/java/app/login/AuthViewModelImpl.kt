/*
 * Runs the login screen as a reducer: UI clicks and async results are dispatched as LoginEvents,
 * and the reducer returns a new screen state carrying the CTA button state, sending LoginActions
 * as side effects along the way. A login click either requests a telemed code by phone or asks the
 * users repository for the next step, which returns as OnNextStepReceived. Recovery and code
 * requests end in OnCodeRequested, which caches a PatientModel before opening a confirm-code
 * screen. Failures become captcha-error actions whose callback re-dispatches the original request.
 * Countries are fetched at construction and again in start.
 */
package app.login

import androidx.lifecycle.viewModelScope
import app.cache.ModelCacher
import app.login.LoginViewModel.LoginAction
import app.login.LoginViewModel.LoginEvent
import app.login.LoginViewModel.LoginTarget
import app.logging.Loggable
import app.logging.Logger
import app.logging.LoggerFactory
import app.realm.cache.AuthRepository
import app.realm.cache.withIoSchedulers
import app.store.launchRequest
import app.ui.state.CtaButtonState
import app.users.UsersRepository
import app.auth.AuthDataSource
import app.auth.LoginStep as NextLoginStep
import countries.FetchCountriesUseCase as CountriesUsecase
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import kotlinx.coroutines.launch
import me.ondoc.data.models.CountryPrefix
import me.ondoc.data.models.PatientModel
import me.ondoc.platform.config.JsonConfig
import me.ondoc.platform.config.RegistrationMethod

// The CTA starts disabled only when both email and phone registration are offered
private fun initialCtaState(jsonConfig: JsonConfig): CtaButtonState = when {
    // Telemed is checked first, so a telemed config that lists both email and phone still starts
    // Enabled.
    jsonConfig.isTelemedRegistration -> CtaButtonState.Enabled
    // When only one of email or phone is listed here, the CTA starts Enabled.
    jsonConfig.showOnlyAllowedRegistrationMethods -> {
        if (
            jsonConfig.registrationMethods.contains(RegistrationMethod.Email) &&
            jsonConfig.registrationMethods.contains(RegistrationMethod.Phone)
        ) CtaButtonState.Disabled else CtaButtonState.Enabled
    }
    else -> CtaButtonState.Disabled
}

class AuthViewModelImpl(
    private val fetchLoginActions: UsersRepository,
    private val performTelemedAuth: AuthDataSource,
    private val fetchAllCountries: CountriesUsecase,
    private val authUsecases: AuthRepository,
    private val jsonConfig: JsonConfig,
) : LoginViewModel(LoginScreenState.Loading(ctaButtonState = initialCtaState(jsonConfig))), Loggable by LoggerFactory.create() {

    /**
     * Starts empty so onCleared can dispose it even if no recovery was ever requested. Each
     * recovery request reassigns it.
     */
    private var subscription: Disposable = Disposables.empty()

    /**
     * Side effects (sendAction, network requests) run while reducing. The returned state only
     * changes the CTA.
     */
    final override val reducer: (LoginScreenState, LoginEvent) -> LoginScreenState = { state, event ->
        when (event) {
            is LoginEvent.LoginResult -> LoginResultReducer.reduce(this, state, event, jsonConfig)
            OnEmailClicked -> state.withCta(CtaButtonState.Enabled).also {
                sendAction(LoginAction.OpenLayout.OpenEmailLayout)
            }
            // While still Loading, the phone layout opens with a shimmer and the CTA stays
            // Disabled. Once past Loading, it opens without shimmer and Enabled.
            OnPhoneClicked -> if (state is LoginScreenState.Loading) {
                sendAction(LoginAction.OpenLayout.OpenPhoneLayout(isShimmerShown = true))
                state.withCta(CtaButtonState.Disabled)
            } else {
                sendAction(LoginAction.OpenLayout.OpenPhoneLayout(isShimmerShown = false))
                state.withCta(CtaButtonState.Enabled)
            }
            is LoginEvent.OnLoginClickedEvent -> {
                // Requests start only from ScreenShown. In any other state the click just disables
                // the CTA.
                if (state is LoginScreenState.ScreenShown) {
                    if (jsonConfig.isTelemedRegistration) {
                        // Telemed registration expects a Phone target, and the cast throws for
                        // Email.
                        performTelemedAuth(event.login as LoginTarget.Phone)
                    } else {
                        retrieveNextAuthAction(event.login)
                    }
                }
                // Disabled while the request is in flight. It is re-enabled by OnCodeRequested,
                // the error events, or a Login next step.
                state.withCta(CtaButtonState.Disabled)
            }
            is LoginEvent.OnNextStepReceived -> when (event.nextLoginStep) {
                NextLoginStep.Login -> state.withCta(CtaButtonState.Enabled).also {
                    sendAction(LoginAction.OpenLoginScreen(event.login))
                }
                // Registration leaves the CTA Disabled.
                NextLoginStep.Registration -> state.withCta(CtaButtonState.Disabled).also {
                    sendAction(LoginAction.ProceedWithRegistration(event.login))
                }
                NextLoginStep.PasswordRecovery -> state.withCta(CtaButtonState.Disabled).also {
                    requestPasswordRecovery(event.login)
                }
            }
            is LoginEvent.OnCodeRequested -> {
                if (state is LoginScreenState.ScreenShown) {
                    // A fresh model with only the email or phone set, cached so the confirm-code
                    // flow can read it.
                    val patientModel = PatientModel()
                    event.login.let { login ->
                        when (login) {
                            is LoginTarget.Email -> patientModel.email = login.email
                            is LoginTarget.Phone -> patientModel.phone =
                                login.asLoginString().toLongOrNull() ?: run {
                                    // The string is prefix then number, e.g. prefix "1" and
                                    // "5551234" gives 15551234. Text that does not parse as a
                                    // Long, such as one containing "+", falls back to 0.
                                    Logger.log("Failed to turn the phone to long")
                                    0L
                                }
                        }
                    }
                    ModelCacher.cacheOrNull(patientModel)
                    if (event.isTelemedAuth) {
                        sendAction(LoginAction.OpenTelemedConfirmCodeScreen(event.login as LoginTarget.Phone))
                    } else {
                        sendAction(LoginAction.OpenConfirmCodeScreen(event.login))
                    }
                }
                // Re-enabled even when the state is not ScreenShown.
                state.withCta(CtaButtonState.Enabled)
            }
            is LoginEvent.LoginErrorEvent -> {
                if (state is LoginScreenState.ScreenShown) {
                    // The retry callback re-dispatches OnLoginClickedEvent with the same login, so
                    // it goes through the next-step request again.
                    sendAction(LoginAction.CaptchaError(event.cause, ErrorEventAction(this, event)))
                }
                state.withCta(CtaButtonState.Enabled)
            }
            is LoginEvent.LoginErrorTelemedEvent -> {
                if (state is LoginScreenState.ScreenShown) {
                    // Password-recovery failures arrive with isTelemedAuth = false, so their
                    // retry requests password recovery again.
                    sendAction(LoginAction.CaptchaError(event.cause, ResultEventAction(this, event)))
                }
                state.withCta(CtaButtonState.Enabled)
            }
        }
    }

    init {
        requestCountries()
    }

    override fun onCleared() {
        super.onCleared()
        subscription.dispose()
    }

    /**
     * The two-argument call inside resolves to the injected data source, not to this one-argument
     * function.
     */
    private fun performTelemedAuth(login: LoginTarget.Phone) = viewModelScope.launch {
        performTelemedAuth(login.phone, login.prefix)
            .onSuccess {
                // true makes OnCodeRequested open the telemed confirm-code screen.
                dispatch(LoginEvent.OnCodeRequested(login, true))
            }
            .onFailure {
                Logger.log(it, "Failed to request telemed auth")
                // true makes the retry repeat the login click rather than password recovery.
                dispatch(LoginEvent.LoginErrorTelemedEvent(it, login, true))
            }
    }

    override fun start() {
        viewModelScope.launch {
            // Writes the mapped result straight into loginEvents, so a LoginResult Success or
            // Failure reaches the reducer.
            loginEvents.value = fetchAllCountries().fold(CountriesMapper, ErrorMapper)
        }
    }

    /**
     * Uses the same mappers as start, so both paths produce LoginResult events.
     */
    private fun requestCountries() = launchRequest(
        request = { fetchAllCountries() },
        map = CountriesMapper,
        mapThrowable = ErrorMapper,
    )

    private fun requestPasswordRecovery(login: LoginTarget) {
        // The three callbacks are success, error and completion. Success and completion both
        // dispatch OnCodeRequested, so a reset that emits no value still proceeds to the code
        // screen.
        subscription = authUsecases.sendPasswordReset(login.asLoginString()).withIoSchedulers().subscribe(
            {
                dispatch(LoginEvent.OnCodeRequested(login, false))
            },
            {
                Logger.log(it, "Failed to request password recovery code")
                dispatch(LoginEvent.LoginErrorTelemedEvent(it, login, false))
            },
            {
                dispatch(LoginEvent.OnCodeRequested(login, false))
            }
        )
    }

    private fun retrieveNextAuthAction(
        login: LoginTarget,
    ) = viewModelScope.launch {
        // Success carries the next login step, which is dispatched together with the original
        // login.
        fetchLoginActions(login.asLoginString())
            .onSuccess {
                dispatch(LoginEvent.OnNextStepReceived(it, login))
            }
            .onFailure {
                Logger.log(it, "Failed to retrieve the next login step")
                dispatch(LoginEvent.LoginErrorEvent(it, login))
            }
    }

    /**
     * Declared as objects so start and requestCountries share one mapper instance each.
     */
    object CountriesMapper : (List<CountryPrefix>) -> LoginEvent {

        override fun invoke(it: List<CountryPrefix>): LoginEvent {
            return LoginEvent.LoginResult.Success(it)
        }
    }

    object ErrorMapper : (Throwable) -> LoginEvent {

        override fun invoke(it: Throwable): LoginEvent {
            return LoginEvent.LoginResult.Failure(it)
        }
    }

    class ErrorEventAction(
        private val viewModel: AuthViewModelImpl,
        private val event: LoginEvent,
    ) : () -> Unit {

        override fun invoke() {
            // The cast holds because this action is only built for LoginErrorEvent.
            viewModel.dispatch(LoginEvent.OnLoginClickedEvent((event as LoginEvent.LoginErrorEvent).login))
        }
    }

    class ResultEventAction(
        private val viewModel: AuthViewModelImpl,
        private val event: LoginEvent,
    ) : () -> Unit {

        /**
         * The telemed flag picks the retry route. For example, a failed recovery (false)
         * re-dispatches OnNextStepReceived with PasswordRecovery, which calls
         * requestPasswordRecovery again.
         */
        override fun invoke() {
            (event as LoginEvent.LoginErrorTelemedEvent).let {
                viewModel.dispatch(
                    if (it.isTelemedAuth) LoginEvent.OnLoginClickedEvent(it.login)
                    else LoginEvent.OnNextStepReceived(NextLoginStep.PasswordRecovery, it.login)
                )
            }
        }
    }
}
