package selecttime

import app.booking.AppointmentFlowViewModel
import app.booking.SelectedDoctor

/**
 * Forwards the form's selected doctor event into the ViewModel dispatcher.
 */
class ForwardEventHandler(
    private val viewModel: AppointmentFlowViewModel,
) : (SelectedDoctor) -> Unit {
    /**
     * Function-type entry point so this can be passed as a plain callback; the work happens in
     * onEvent.
     */
    override fun invoke(p1: SelectedDoctor) = onEvent(p1)

    /**
     * Turns the selected doctor into the `OnDoctorSelected` UI event.
     */
    fun onEvent(doctor: SelectedDoctor) {
        viewModel.dispatch(AppointmentFlowViewModel.Event.UiEvent.OnDoctorSelected(doctor))
    }
}
