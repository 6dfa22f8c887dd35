package selecttime

import app.booking.AppointmentFlowViewModel

/** Emits the doctor selector click back into the appointment flow ViewModel. */
class EmitPreviousAction(
    private val viewModel: AppointmentFlowViewModel,
) : () -> Unit {
    override fun invoke() {
        // Signals the click only; the chosen doctor arrives as OnDoctorSelected.
        viewModel.dispatch(AppointmentFlowViewModel.Event.UiEvent.OnSelectDoctorClicked)
    }
}
