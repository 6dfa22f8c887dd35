/*
 * Handles the arrival of the first page of doctors. It clears the blocking loader, applies that
 * page, and emits a navigation value that opens the doctor picker with the first page and the
 * currently selected doctor.
 */
package app.booking

import app.booking.AppointmentFlowViewModel.Event
import app.booking.AppointmentFlowViewModel.Destination
import mvi.EventEnvelope

internal fun SelectTimeViewModel.reduce(
    state: SelectTimeState,
    event: Event.OnDoctorsFirstPageLoaded
): SelectTimeState {
    return state.copy(
        isBlockingLoading = false
    ).apply {
        applyDoctorsFirstPage(event.firstPage)
        sendEvent(
            EventEnvelope.Value(
                Destination.DoctorPicker(
                    initiallySelectedDoctor = state.serviceBlockState.selectedDoctor,
                    initialPagedList = event.firstPage,
                    destination = destination
                )
            )
        )
    }
}
