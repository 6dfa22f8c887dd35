/*
 * Declares the events that a callback store on BaseStore2 reduces over ChatState2, and the one-off
 * effects it emits. More events, such as RetryRequested and OnCallbackClicked, implement Event in
 * their own files of this package.
 */
package app.callback

import app.clinic.usecase.CallbackRequestInteractor
import app.store.BaseStore2
import clinicstate.ChatState2

abstract class CallbackBaseViewModel(initialState: ChatState2)
    : BaseStore2<ChatState2, CallbackBaseViewModel.Event, CallbackBaseViewModel.Effect>(initialState) {

    sealed interface Event {
        object RequestPlaced : Event
        data class OnCallbackNextStepRetrieved(val nextStep: CallbackRequestInteractor.NextStep) : Event
        data class OnCallbackRequestFailure(val cause: String) : Event
    }

    sealed interface Effect {
        object ShowCallbackNotRequired : Effect
        object ShowCallbackRequested : Effect
        object OpenNextStep : Effect
        object ShowRequestFailed : Effect
        /**
         * The cause is the readable message that goes along with the failure.
         */
        class ShowError(val cause: String) : Effect
    }
}
