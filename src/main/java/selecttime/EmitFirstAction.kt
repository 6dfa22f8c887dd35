package selecttime

import app.booking.AppointmentFlowViewModel

/** Emits the back-click event into the appointment flow ViewModel. */
class EmitFirstAction(
    private val viewModel: AppointmentFlowViewModel,
) : () -> Unit {
    override fun invoke() {
        // Dispatches on every call; repeated back clicks are not collapsed here.
        viewModel.dispatch(AppointmentFlowViewModel.Event.UiEvent.OnBackClicked)
    }
}
