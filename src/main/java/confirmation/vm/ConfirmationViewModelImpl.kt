/*
 * View model for the screen where a code confirming an email or phone change is typed, with mode
 * choosing which call is made. Every action passes through the reducer, which returns the next
 * state and also starts work: a five-character code launches confirm, OnClose launches resendCode,
 * and OnResend restarts the countdown. Those coroutines report back by dispatching OnDismiss,
 * OnLoadError, OnResend or OnSubmitError into the same reducer. The countdown coroutine dispatches
 * OnTimerTick once a second, and each tick also updates the secondsLeft field, which OnLoadError
 * reads to restore the timer.
 */
package confirmation.vm

import androidx.lifecycle.viewModelScope
import app.logging.Loggable
import app.logging.LoggerFactory
import app.logging.logError
import app.network2.toReadableMessage
import app.patient.mapping.EditFlowApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.logUnexpectedState

/**
 * @param mode defines what is being confirmed.
 */
class ConfirmationViewModelImpl(
    private val mode: VerificationScreen,
    private val patientSecurityInteractor: EditFlowApi,
    private val confirmationEventsDispatcher: VerificationEventListener,
) : VerificationViewModel(
    initialState = VerificationViewModel.State(
        code = "",
        errorMessage = "",
        retry = VerificationViewModel.Retry.SecondsLeft(60),
    ),
), Loggable by LoggerFactory.create() {

    /**
     * Kept so startCountDown can cancel the previous ticker and only one stays active.
     */
    private var countDownJob: Job? = null
    /**
     * Written on every tick, even when the retry state ignores ticks.
     */
    private var secondsLeft: Int = 60

    override val reducer: (State, Action) -> State = { state, action ->
        when (action) {
            is CodeChanged -> {
                // Unchanged input returns the same state, so a repeated value never launches a
                // second confirm.
                val trimmed = action.value.trim()
                if (trimmed == state.code) {
                    state
                } else if (trimmed.length == 5) {
                    // Confirm is launched from inside the reducer, and retry is Disabled while the
                    // request is pending.
                    confirm(trimmed)
                    state.copy(code = trimmed, retry = Retry.Disabled, errorMessage = "")
                } else {
                    state.copy(code = trimmed, errorMessage = "")
                }
            }
            OnClose -> {
                state.copy(retry = Retry.Available).also {
                    resendCode()
                }
            }
            OnBack ->
                state.also { confirmationEventsDispatcher.onEvent(VerificationEventListener.ConfirmationEvent.Confirmed) }
            Action.OnDismiss -> {
                // sent after the email or phone has been confirmed
                val event = when (mode) {
                    is VerificationScreen.ConfirmEmail -> VerificationEventListener.ConfirmationEvent.ChangeEmail
                    is VerificationScreen.ConfirmPhone -> VerificationEventListener.ConfirmationEvent.ChangePhone
                }
                // Confirmed first closes the code screen, then the change event goes on.
                confirmationEventsDispatcher.onEvent(VerificationEventListener.ConfirmationEvent.Confirmed)
                confirmationEventsDispatcher.onEvent(event)
                state
            }
            is Action.OnLoadError -> {
                // For example, if the last tick was 42, retry becomes SecondsLeft(42). If it was
                // 0, retry becomes Pending. The typed code is cleared either way.
                state.copy(
                    code = "",
                    errorMessage = action.cause.toReadableMessage(),
                    retry = if (secondsLeft != 0)
                        Retry.SecondsLeft(secondsLeft)
                    else // the countdown has already finished
                        Retry.Pending,
                )
            }
            is Action.OnTimerTick -> {
                // A SecondsLeft state follows the tick, and tick 0 turns it into Pending. Disabled
                // and Available ignore the tick.
                when (val retry = state.retry) {
                    is Retry.SecondsLeft -> state.copy(
                        retry = if (action.secondsLeft > 0)
                            retry.withAmount(action.secondsLeft)
                        else
                            Retry.Pending,
                    )
                    Retry.Disabled,
                    Retry.Available -> state
                    // A tick arriving while retry is Pending is passed to logUnexpectedState.
                    Retry.Pending -> logUnexpectedState(state, action)
                }.also {
                    secondsLeft = action.secondsLeft
                }
            }
            is Action.OnSubmitError -> {
                // The error is shown as a one-off effect instead of being stored in errorMessage.
                emitEffect(Effect.ShowGeneralError(action.cause.toReadableMessage()))
                state.copy(retry = Retry.Pending)
            }

            // sent internally after the code has been resent
            Action.OnResend ->
                state.copy(
                    code = "",
                    retry = Retry.SecondsLeft(amount = 60),
                ).also {
                    // startCountDown cancels the running ticker, so the new 60-second count starts
                    // clean.
                    startCountDown()
                }
            else -> state
        }
    }

    override val screen: VerificationScreen
        get() = mode

    init {
        // Starts the ticker that drives the initial SecondsLeft(60).
        startCountDown()
    }

    /**
     * On success it dispatches OnDismiss, which sends Confirmed and then the change event. On
     * failure it logs the error and dispatches OnLoadError.
     */
    fun confirm(code: String) = viewModelScope.launch {
        val result = when (mode) {
            is VerificationScreen.ConfirmEmail -> patientSecurityInteractor.confirmEmailCode(code)
            is VerificationScreen.ConfirmPhone -> patientSecurityInteractor.confirmPhoneCode(code)
        }
        result.exceptionOrNull().let {
            if (it == null) {
                dispatch(Action.OnDismiss)
            } else {
                logError(loggerTag, it, "Failed to confirm email or phone")
                dispatch(Action.OnLoadError(it))
            }
        }
    }

    /**
     * The email and phone modes use different calls here. Success dispatches OnResend, and failure
     * dispatches OnSubmitError.
     */
    fun resendCode() = viewModelScope.launch {
        val result = when (mode) {
            is VerificationScreen.ConfirmEmail -> patientSecurityInteractor.resetEditFlow()
            is VerificationScreen.ConfirmPhone -> patientSecurityInteractor.cancelEdit()
        }
        result.exceptionOrNull().let {
            if (it == null) {
                dispatch(Action.OnResend)
            } else {
                logError(loggerTag, it, "Failed to resend code")
                dispatch(Action.OnSubmitError(it))
            }
        }
    }

    fun startCountDown() {
        countDownJob?.cancel()
        countDownJob = viewModelScope.launch {
            // Sends 61 ticks, from 60 down to 0, each after a one-second delay. The first tick
            // arrives after one second and tick 0 after 61 seconds.
            for (i in 60 downTo 0) {
                delay(1000L)
                dispatch(Action.OnTimerTick(i))
            }
        }
    }
}
