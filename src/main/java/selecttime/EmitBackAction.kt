package selecttime

import app.booking.AppointmentFlowViewModel

/** Emits the clinic click event back into the appointment flow ViewModel. */
class EmitBackAction(
    private val viewModel: AppointmentFlowViewModel,
) : () -> Unit {
    override fun invoke() {
        // Carries no clinic; a chosen clinic is dispatched separately as OnClinicSelected.
        viewModel.dispatch(AppointmentFlowViewModel.Event.UiEvent.OnClinicClicked)
    }
}
