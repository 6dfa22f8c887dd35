/*
 * Drives the refund request through a reducer. A request made from Idle or Error moves to Loading
 * and starts the use case in viewModelScope. Its outcome comes back as an event that sets Success
 * or Error. A back click emits Close and leaves the state unchanged.
 */
package app.refund

import androidx.lifecycle.viewModelScope
import app.logging.Loggable
import app.logging.LoggerFactory
import app.refund.RequestRefundViewModel.Event.OnFailedToRequestRefund
import app.refund.RequestRefundViewModel.Event.OnRefundRequested
import app.refund.RequestRefundViewModel.State.Error
import app.refund.RequestRefundViewModel.State.Idle
import app.refund.RequestRefundViewModel.State.Loading
import app.refund.RequestRefundViewModel.State.Success
import kotlinx.coroutines.launch
import refund.domain.RefundResult
import refund.domain.RequestRefundUseCase

internal class RequestRefundViewModelImpl(
    private val requestRefundUseCase: RequestRefundUseCase
) : RequestRefundViewModel(idleState), Loggable by LoggerFactory.create() {

    override val reducer: (State, Event) -> State = { currentState, event ->
        when (event) {
            OnBackClicked -> {
                emit(Effect.Close)
                currentState
            }

            is OnRequestRefund -> when (currentState) {
                // Retrying is allowed after an Error. requestRefund only launches a coroutine, so
                // Loading is returned before any result is dispatched.
                Idle, is Error -> {
                    requestRefund(event.reason)
                    Loading
                }

                // Repeat requests while Loading or after Success return the same state, so a
                // second tap starts no second call.
                Loading, is Success -> currentState
            }

            is OnFailedToRequestRefund -> Error(event.message)
            is OnRefundRequested -> Success
        }
    }

    private fun requestRefund(reason: String) {
        viewModelScope.launch {
            // The result is sent back through dispatch, so the reducer, not this coroutine, sets
            // the final state.
            when (val result = requestRefundUseCase(reason)) {
                is RefundResult.Success -> dispatch(OnRefundRequested)

                is RefundResult.Error -> dispatch(OnFailedToRequestRefund(result.error))
            }
        }
    }
}
