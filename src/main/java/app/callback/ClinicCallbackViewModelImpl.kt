/*
 * Drives the request for a clinic callback. The reducer reacts only while the state is
 * ChatAvailable. A click starts the initiate call and a confirmed time starts the place call, and
 * both set enabled to true. Each call runs in viewModelScope, and its result is sent back as an
 * event. That event sets enabled to false and emits one effect, so enabled stays true while a call
 * is in flight. With ChatHidden, a click changes nothing and the other state-bound events go to
 * logUnexpectedState.
 */
package app.callback

import app.clinic.usecase.CallbackRequestInteractor
import app.clinic.usecase.CallbackRequestInteractor.NextStep
import app.clinic.usecase.CallbackRequestInteractor.Placement
import app.logging.Logger2
import app.logging.Loggable
import app.logging.LoggerFactory
import app.network2.toReadableMessage
import androidx.lifecycle.viewModelScope
import clinicstate.ChatState2
import clinicstate.ChatState2.ChatAvailable
import clinicstate.ChatState2.ChatHidden
import logging.logUnexpectedState
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ClinicCallbackViewModelImpl(
    private val callBackRequestInteractor: CallbackRequestInteractor,
    callbackState: ChatState2
) : CallbackBaseViewModel(callbackState), Loggable by LoggerFactory.create() {

    /**
     * The when must cover every Event subtype, including those declared in other files. A new
     * event type therefore needs a branch here.
     */
    override val reducer: (ChatState2, Event) -> ChatState2 = { state, event ->
        when (event) {
            is OnCallbackClicked -> handleCallbackClicked(state)
            is Event.OnCallbackNextStepRetrieved -> handleNextStepRetrieved(state, event)
            is Event.OnCallbackRequestFailure -> handleRequestFailure(state, event)
            RetryRequested -> handleRetryRequest(state)
            is ShowErrorRequested -> handleShowErrorRequest(state, event)
            is OnCallbackTimeConfirmed -> handleTimeConfirmed(state, event)
            Event.RequestPlaced -> handleRequestPlaced(state)
        }
    }

    private fun handleCallbackClicked(state: ChatState2): ChatState2 {
        return when(state) {
            // A hidden chat returns the same state and starts no request.
            ChatHidden -> state
            is ChatAvailable -> {
                val newState = state.copy(enabled = true)
                // The returned Job is not kept. The result arrives later as a new event, not from
                // this call.
                initiateCallbackRequest()

                newState
            }
        }
    }

    private fun handleNextStepRetrieved(
        state: ChatState2,
        event: Event.OnCallbackNextStepRetrieved
    ): ChatState2 {
        return when(state) {
            // Whatever logUnexpectedState returns becomes the new state.
            ChatHidden -> logUnexpectedState(state = state, event = event)
            is ChatAvailable -> {
                val newState = state.copy(enabled = false)

                // Each next-step variant maps to exactly one effect. Requested shows the same
                // confirmation as a successful placement.
                when(val nextStep = event.nextStep) {
                    is NextStep.Available -> emit(Effect.OpenNextStep)
                    is NextStep.Failed -> emit(Effect.ShowRequestFailed)
                    NextStep.Requested -> emit(Effect.ShowCallbackRequested)
                }

                newState
            }
        }
    }

    private fun handleRequestFailure(
        state: ChatState2,
        event: Event.OnCallbackRequestFailure
    ): ChatState2 {
        return when(state) {
            ChatHidden -> logUnexpectedState(state = state, event = event)
            is ChatAvailable -> {
                val newState = state.copy(enabled = false)
                emit(Effect.ShowError(cause = event.cause))

                newState
            }
        }
    }

    private fun handleRetryRequest(state: ChatState2): ChatState2  {
        // A retry starts a new initiate call whatever the state is, even ChatHidden, and it leaves
        // enabled unchanged.
        initiateCallbackRequest()

        return state
    }

    private fun handleShowErrorRequest(
        state: ChatState2,
        event: ShowErrorRequested
    ): ChatState2  {
        emit(Effect.ShowError(cause = event.cause))

        return state
    }

    private fun handleTimeConfirmed(
        state: ChatState2,
        event: OnCallbackTimeConfirmed
    ): ChatState2 {
        return when(state) {
            ChatHidden -> logUnexpectedState(state = state, event = event)
            is ChatAvailable -> {
                val newState = state.copy(enabled = true)
                // The clinic id comes from the current state, and the time comes from the event.
                placeCallbackRequest(clinicId = state.clinicId, time = event.time)

                newState
            }
        }
    }

    private fun handleRequestPlaced(
        state: ChatState2
    ): ChatState2 {
        return when(state) {
            ChatHidden -> logUnexpectedState(state = state, event = Event.RequestPlaced)
            is ChatAvailable -> {
                val newState = state.copy(enabled = false)
                emit(Effect.ShowCallbackRequested)

                newState
            }
        }
    }

    private fun initiateCallbackRequest(): Job {
        return viewModelScope.launch {
            // fold turns both success and failure into an Event. A failure is logged and reduced
            // to a readable cause string.
            val event = callBackRequestInteractor.initiate().fold(
                onSuccess = { nextStep ->
                    Event.OnCallbackNextStepRetrieved(nextStep = nextStep)
                },
                onFailure = { e ->
                    Logger2.error(tag = loggerTag, throwable = e, message = "Failed to initiate callback requested")
                    Event.OnCallbackRequestFailure(cause = e.toReadableMessage())
                }
            )
            // The outcome is passed to send as an event, so the state changes only in the reducer
            // branches above.
            send(event)
        }
    }

    private fun placeCallbackRequest(clinicId: Long, time: Long): Job {
        return viewModelScope.launch {
            // Asks for the callback at the confirmed time. A success becomes RequestPlaced, and a
            // failure goes through the same failure event as initiate.
            val event = callBackRequestInteractor.place(
                clinicId = clinicId,
                placement = Placement.AtTime(
                    time = time,
                )
            ).fold(
                onSuccess = {
                    Event.RequestPlaced
                },
                onFailure = { e ->
                    Logger2.error(tag = loggerTag, throwable = e, message = "Failed to place callback request")
                    Event.OnCallbackRequestFailure(cause = e.toReadableMessage())
                }
            )
            send(event)
        }
    }
}
