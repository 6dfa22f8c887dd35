package selecttime

import app.booking.AppointmentFlowViewModel

/** Emits the timezone click event back into the appointment flow ViewModel. */
class EmitCancelAction(
    private val viewModel: AppointmentFlowViewModel,
) : () -> Unit {
    override fun invoke() {
        // The click event carries no payload; nothing about the current zone is sent.
        viewModel.dispatch(AppointmentFlowViewModel.Event.UiEvent.OnTimeZoneClicked)
    }
}
