/*
 * Opens the clinic picker when a clinic is clicked on the request form. The cached clinics become
 * address cards and are sent, with the current clinic's id, as a ClinicPicker destination; the
 * state itself is returned unchanged.
 */
package app.booking

import app.appointment.buildClinicAddress
import mvi.EventEnvelope
import logging.logUnexpectedState

fun SelectTimeViewModel.reduceClinicClick(
    state: SelectTimeState,
    event: AppointmentFlowViewModel.Event.UiEvent.OnClinicClicked,
): SelectTimeState {
    return when (val currentState = state.ticketsBlockState) {
        is BookingState.RequestFormState -> {
            val selectedClinicId = currentState.clinic.id
            // checkNotNull throws IllegalStateException with this message while clinics is still
            // null; reduceClinicsLoaded is what fills it.
            val clinicAddressCards = checkNotNull(clinics) {
                "User can't click clinic if clinics are not loaded"
            }.map {
                it.buildClinicAddress(baseUrl = baseUrl)
            }
            sendEvent(
                EventEnvelope.Value(
                    AppointmentFlowViewModel.Destination.ClinicPicker(
                        selectedClinicId = selectedClinicId,
                        clinics = clinicAddressCards
                    )
                )
            )
            state
        }

        is BookingState.TicketsListState -> {
            logUnexpectedState(state, event)
        }
    }
}
