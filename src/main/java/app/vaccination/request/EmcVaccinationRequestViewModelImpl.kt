/*
 * Runs the vaccination request screen as a reducer over RequestViewModelBase states, starting from
 * a request form with the Default marker and an idle button. Location events swap the form's
 * marker. Submit launches the use case and sets the button to loading. The use case result comes
 * back through onEvent as a new event: success becomes Dismissed, which closes the screen, and
 * failure shows a general error and resets the button to idle. Form events that arrive after the
 * screen is Closed are handed to logUnexpectedState.
 */
package app.vaccination.request

import androidx.lifecycle.viewModelScope
import app.logging.Loggable
import app.logging.LoggerFactory
import app.ui.marker.EmptyMarker
import app.vaccination.request.RequestViewModelBase.CtaButtonState
import app.vaccination.request.RequestViewModelBase.Effect
import app.vaccination.request.RequestViewModelBase.Event
import app.vaccination.request.RequestViewModelBase.State
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import logging.logUnexpectedState
import vaccination.submission.SubmitResult
import vaccination.submission.SubmitVaccinationRequestUseCase
import vaccination.submission.VaccinationLocation

class EmcVaccinationRequestViewModelImpl internal constructor(
    private val submitVaccinationRequest: SubmitVaccinationRequestUseCase
) : RequestViewModelBase(State.RequestForm(EmptyMarker.Default, CtaButtonState.CtaButtonStateIdle)), Loggable by LoggerFactory.create() {

    /**
     * Each branch returns the next state. The submit branch also starts a coroutine as a side
     * effect, so the reducer is not a pure function.
     */
    override val reducer: (s: State, e: Event) -> State = { state: State, event: Event ->
        when (event) {
            OnLocationSelected -> when (state) {
                is State.RequestForm -> state.copy(location = EmptyMarker.Default)
                State.Closed -> logUnexpectedState(state, event)
            }
            OnOtherLocationSelected -> when (state) {
                is State.RequestForm -> state.copy(location = EmptyMarker.Alternate)
                State.Closed -> logUnexpectedState(state, event)
            }
            OnSubmitClicked -> when (state) {
                is State.RequestForm -> {
                    // The request is launched before the loading state is returned, so the
                    // coroutine may finish and call onEvent while this reducer call is still in
                    // progress.
                    submitRequest(state.location)
                    state.copy(ctaButtonState = CtaButtonState.CtaButtonStateLoading)
                }
                State.Closed -> logUnexpectedState(state, event)
            }
            // Dismissed closes the screen from any state, including one that is already Closed.
            Event.Dismissed -> State.Closed
            is Event.OnRequestSubmissionFailed -> {
                // The error effect is sent before the state is checked, so it is emitted even when
                // the screen is already Closed.
                sendEffect(Effect.ShowGeneralError(event.message))
                when (state) {
                    is State.RequestForm -> state.copy(ctaButtonState = CtaButtonState.CtaButtonStateIdle)
                    State.Closed -> logUnexpectedState(state, event)
                }
            }
        }
    }

    /**
     * Maps the marker to a location: Default becomes OfficeLocation and Alternate becomes
     * DraneLio. The result then becomes the next event.
     */
    private fun submitRequest(location: EmptyMarker): Job = viewModelScope.launch {
        val event = when (val result = submitVaccinationRequest(
            when (location) {
                EmptyMarker.Default -> VaccinationLocation.OfficeLocation
                EmptyMarker.Alternate -> VaccinationLocation.DraneLio
            }
        )) {
            SubmitResult.Success -> Event.Dismissed
            is SubmitResult.Error -> Event.OnRequestSubmissionFailed(result.message)
        }
        onEvent(event)
    }
}
