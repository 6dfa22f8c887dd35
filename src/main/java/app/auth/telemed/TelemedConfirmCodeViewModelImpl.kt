/*
 * Runs the phone code login. The reducer starts background coroutines and marks the screen
 * Loading. Each coroutine reports its outcome as a new event, and the reducer turns that event
 * into effects, navigation and Idle. Confirming saves the auth token, refreshes the patient and
 * checks for unaccepted terms. On success the patient id is recorded as the logged-in user.
 */
package app.auth.telemed

import androidx.lifecycle.viewModelScope
import app.auth.AuthDataSource
import app.auth.AuthRepository
import app.login.LoginViewModel
import app.logging.Loggable
import app.logging.Logger2
import app.logging.LoggerFactory
import app.navigation7.Navigator
import app.realm.cache.AuthRepository as AuthRepository2
import app.patient.mapping.PatientVerificationInteractor
import app.storage2.KeyValueStorage
import app.user.MutableUserIdSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TelemedConfirmCodeViewModelImpl(
    private val confirmTelemedAuth: AuthRepository,
    private val performTelemedAuth: AuthDataSource,

    private val loginPhone: LoginViewModel.LoginTarget.Phone,
    private val activityNavigation: Navigator,
    private val patientInteractor: PatientVerificationInteractor,
    private val userLoggedIdStore: MutableUserIdSource,
    private val authUsecases: AuthRepository2,

    private val chest: KeyValueStorage
) : ConfirmCodeViewModel(
    initialState = State.Idle
), Loggable by LoggerFactory.create() {

    /**
     * Each step throws on failure, so one runCatching collects any error. The result pairs the
     * patient with whether no unaccepted terms remain.
     */
    fun confirmCode(code: String) = viewModelScope.launch {
        runCatching {
            val auth = confirmTelemedAuth.confirmTelemedCode(code, loginPhone.prefix, loginPhone.phone)
                .getOrThrow()
            // These are written before the patient refresh, so they stay saved even if a later
            // step fails and the failure event is sent.
            chest.putBoolean("consts::confirm_code_step", false)
            chest.putString("consts::auth_token", auth.authToken)

            val patient = patientInteractor.refreshPatientVerification()
                .getOrThrow()

            // blockingFirst waits for the first emission, so it runs on the IO dispatcher to keep
            // the calling thread free. A null terms value counts as accepted.
            val isAccepted = withContext(Dispatchers.IO) { authUsecases.getNotAcceptedTerms().blockingFirst() }
                .terms == null
            patient to isAccepted
        }.onSuccess { (patient, isTermsAccepted) ->
            dispatch(Event.CodeConfirmed(patient, isTermsAccepted))
        }.onFailure { error ->
            Logger2.error(loggerTag, error, "Failed to confirm telemed code and retrieve patient")
            dispatch(Event.OnFailedToConfirmCode(error))
        }
    }

    /**
     * Both outcomes are handed back as events (CodeResent or RequestCodeFailed) rather than being
     * acted on here.
     */
    fun requestCodeAgain() = viewModelScope.launch {
        performTelemedAuth.resendCode(loginPhone.prefix, loginPhone.phone)
            .onSuccess { dispatch(Event.CodeResent) }
            .onFailure { error ->
                Logger2.error(loggerTag, error, "Failed to re-request telemed auth")
                dispatch(Event.RequestCodeFailed(error))
            }
    }

    /**
     * The previous state is ignored, so each event alone decides the next state. Request events
     * start work as a side effect and return Loading at once.
     */
    override val reducer: (State, Event) -> State = { _, event ->
        when (event) {
            is ConfirmCodeEvent -> {
                confirmCode(event.code)
                State.Loading
            }

            RequestCodeAgainEvent -> {
                requestCodeAgain()
                State.Loading
            }

            is Event.CodeConfirmed -> {
                // The patient id goes both to the user id source and to storage under the owner
                // key.
                userLoggedIdStore.userId = event.patient.id

                chest.putLong("consts::owner_user_id", event.patient.id)

                // If terms are accepted, the main screen opens through an effect. Otherwise the
                // navigator opens the terms screen in registration mode.
                if (event.isTermsAccepted) {
                    sendEffect(Effect.OpenMain)
                } else {
                    activityNavigation.navigate(
                        Navigator.Screen.TermsAndConditions(isRegistration = true)
                    )
                }
                State.Idle
            }

            is Event.OnFailedToConfirmCode -> {
                // Any confirmation failure, including a wrong code, is shown through the captcha
                // effect, whose callback does nothing here.
                sendEffect(
                    Effect.ShowCaptcha(
                        cause = event.cause,
                        onCaptchaPassed = {}
                    )
                )
                State.Idle
            }

            is Event.CodeResent -> {
                sendEffect(Effect.ShowCodeSent)
                State.Idle
            }

            is Event.RequestCodeFailed -> {
                // Passing the captcha dispatches RequestCodeAgainEvent, which goes back through
                // this reducer and starts another resend.
                sendEffect(
                    Effect.ShowCaptcha(
                        cause = event.cause,
                        onCaptchaPassed = { dispatch(RequestCodeAgainEvent) }
                    )
                )
                State.Idle
            }
        }
    }
}
