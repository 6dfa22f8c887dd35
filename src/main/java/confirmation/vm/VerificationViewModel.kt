/*
 * Defines the state, actions and one-off effects of a code verification store built on BaseStore2,
 * and each subclass names the VerificationScreen it confirms.
 */
package confirmation.vm

import app.store.BaseStore2 as BaseStore

abstract class VerificationViewModel(initialState: VerificationViewModel.State) :
    BaseStore<VerificationViewModel.State, VerificationViewModel.Action, VerificationViewModel.Effect>(initialState) {

    data class State(val code: String, val errorMessage: String, val retry: Retry) {
        /**
         * A whitespace-only message counts as no error, so " " gives hasError false.
         */
        val hasError: Boolean = !errorMessage.isBlank()
    }

    sealed interface Retry {
        object Disabled : Retry
        object Available : Retry
        object Pending : Retry
        /**
         * Holds the countdown value; withAmount copies it with a new count, so
         * SecondsLeft(30).withAmount(29) gives SecondsLeft(29).
         */
        data class SecondsLeft(val amount: Int) : Retry {
            fun withAmount(amount: Int) = copy(amount = amount)
        }
    }

    interface Action {
        data class OnTimerTick(val secondsLeft: Int) : Action
        class OnSubmitError(val cause: Throwable) : Action
        class OnLoadError(val cause: Throwable) : Action
        object OnResend : Action
        object OnDismiss : Action
    }

    sealed interface Effect {
        data class ShowGeneralError(val message: String?) : Effect
    }

    /**
     * Carries the email or phone that the code confirms.
     */
    abstract val screen: VerificationScreen
}
