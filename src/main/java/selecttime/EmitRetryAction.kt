package selecttime

import app.booking.AppointmentFlowViewModel

/** Emits the end-time click event back into the appointment flow ViewModel. */
class EmitRetryAction(
    private val viewModel: AppointmentFlowViewModel,
) : () -> Unit {
    override fun invoke() {
        // Signals the click only; the chosen time is sent as OnEndTimeSelected.
        viewModel.dispatch(AppointmentFlowViewModel.Event.UiEvent.DateTimeClickEvent.OnEndTimeClicked)
    }
}
