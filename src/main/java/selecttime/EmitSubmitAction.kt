package selecttime

import app.booking.AppointmentFlowViewModel

/** Emits the close-info-dialog event back into the appointment flow ViewModel. */
class EmitSubmitAction(
    private val viewModel: AppointmentFlowViewModel,
) : () -> Unit {
    override fun invoke() {
        // Dispatches unconditionally; whether a dialog is open is not checked here.
        viewModel.dispatch(AppointmentFlowViewModel.Event.UiEvent.OnCloseInfoDialogClicked)
    }
}
