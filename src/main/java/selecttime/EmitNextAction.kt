package selecttime

import app.booking.AppointmentFlowViewModel

/** Emits the tickets end reached action into the appointment flow ViewModel. */
class EmitNextAction(
    private val viewModel: AppointmentFlowViewModel,
) : () -> Unit {
    override fun invoke() {
        // Sent on each call; repeated tickets end-of-list hits are not filtered here.
        viewModel.dispatch(AppointmentFlowViewModel.Event.UiEvent.OnTicketsEndListReached)
    }
}
