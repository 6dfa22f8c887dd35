package selecttime

import app.booking.AppointmentFlowViewModel

/** Emits the end reached action into the appointment flow ViewModel. */
class EmitRefreshAction(
    private val viewModel: AppointmentFlowViewModel,
) : () -> Unit {
    override fun invoke() {
        // Sent on each call; repeated end-of-list hits are not filtered here.
        viewModel.dispatch(AppointmentFlowViewModel.Event.UiEvent.OnDatesEndListReached)
    }
}
