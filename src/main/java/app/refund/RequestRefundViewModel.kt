/*
 * Defines the refund screen store's contract: the States it can be in, the Events its reducer
 * consumes and the one-shot Effects it emits. All three are bound into BaseStore2 together with a
 * starting state.
 */
package app.refund

import app.store.BaseStore2

abstract class RequestRefundViewModel(initialState: RequestRefundViewModel.State) :
    BaseStore2<RequestRefundViewModel.State, RequestRefundViewModel.Event, RequestRefundViewModel.Effect>(initialState) {

    sealed interface State {
        object Idle : State

        object Loading : State

        data class Error(val message: String) : State

        object Success : State
    }

    sealed interface Event {
        object OnRefundRequested : Event

        data class OnFailedToRequestRefund(val message: String) : Event
    }

    sealed interface Effect {
        object Close : Effect
    }
}
