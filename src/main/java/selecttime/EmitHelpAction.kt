package selecttime

import app.booking.AppointmentFlowViewModel

/** Emits the calendar click event back into the appointment flow ViewModel. */
class EmitHelpAction(
    private val viewModel: AppointmentFlowViewModel,
) : () -> Unit {
    override fun invoke() {
        // Carries no date; picked dates are dispatched as separate events.
        viewModel.dispatch(AppointmentFlowViewModel.Event.UiEvent.OnCalendarClicked)
    }
}
