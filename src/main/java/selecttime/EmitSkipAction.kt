package selecttime

import app.booking.AppointmentFlowViewModel

/** Emits a continue event into the appointment flow ViewModel. */
class EmitSkipAction(
    private val viewModel: AppointmentFlowViewModel,
) : () -> Unit {
    override fun invoke() {
        // Dispatches on every call; nothing is checked before the event is sent.
        viewModel.dispatch(AppointmentFlowViewModel.Event.UiEvent.OnContinueClicked)
    }
}
