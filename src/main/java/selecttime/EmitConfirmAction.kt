package selecttime

import app.booking.AppointmentFlowViewModel

/** Emits the start-time click event back into the appointment flow ViewModel. */
class EmitConfirmAction(
    private val viewModel: AppointmentFlowViewModel,
) : () -> Unit {
    override fun invoke() {
        // Signals the click only; the chosen time is sent as OnStartTimeSelected.
        viewModel.dispatch(AppointmentFlowViewModel.Event.UiEvent.DateTimeClickEvent.OnStartTimeClicked)
    }
}
