package selecttime

import app.booking.AppointmentFlowViewModel

/**
 * Emits the date click event back into the appointment flow ViewModel.
 */
class EmitDismissAction(
    private val viewModel: AppointmentFlowViewModel,
) : () -> Unit {
    override fun invoke() {
        // Carries no date; only the click itself is reported.
        viewModel.dispatch(AppointmentFlowViewModel.Event.UiEvent.DateTimeClickEvent.OnDateClicked)
    }
}
