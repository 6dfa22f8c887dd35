package selecttime

import app.booking.AppointmentFlowViewModel

/**
 * Emits the call click event back into the appointment flow ViewModel.
 */
class EmitOpenAction(
    private val viewModel: AppointmentFlowViewModel,
) : () -> Unit {
    override fun invoke() {
        // The event carries no payload; each call dispatches it without checks.
        viewModel.dispatch(AppointmentFlowViewModel.Event.UiEvent.OnCallClicked)
    }
}
