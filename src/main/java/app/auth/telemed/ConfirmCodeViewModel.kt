/*
 * Declares the store types for the code confirmation screen. The screen is either Idle or Loading.
 * Events report how confirming or resending the code turned out. Effects ask the UI to show a sent
 * notice, show a captcha or open the main screen.
 */
package app.auth.telemed

import app.store.BaseStore2
import patient.Patient

abstract class ConfirmCodeViewModel(
    initialState: State
) : BaseStore2<ConfirmCodeViewModel.State, ConfirmCodeViewModel.Event, ConfirmCodeViewModel.Effect>(
    initialState
) {

    sealed interface State {
        object Idle : State
        object Loading : State
    }

    sealed interface Event {
        object CodeResent : Event
        class RequestCodeFailed(val cause: Throwable) : Event
        data class CodeConfirmed(val patient: Patient, val isTermsAccepted: Boolean) : Event
        data class OnFailedToConfirmCode(val cause: Throwable) : Event
    }

    sealed interface Effect {
        object ShowCodeSent : Effect
        /**
         * The callback lets the UI run a follow-up action once the captcha is passed.
         */
        data class ShowCaptcha(
            val cause: Throwable,
            val onCaptchaPassed: () -> Unit
        ) : Effect

        object OpenMain : Effect
    }
}
