package selecttime

import app.booking.AppointmentFlowViewModel

/** Emits the chat click event back into the appointment flow ViewModel. */
class EmitCloseAction(
    private val viewModel: AppointmentFlowViewModel,
) : () -> Unit {
    override fun invoke() {
        // Carries no payload and is sent on every call without checks.
        viewModel.dispatch(AppointmentFlowViewModel.Event.UiEvent.OnChatClicked)
    }
}
