package selecttime

import app.booking.AppointmentFlowViewModel
import app.booking.TimeZoneBlock

/**
 * Forwards timezone selections back into the shared ViewModel event pipeline.
 */
class TimePickedHandler(
    private val viewModel: AppointmentFlowViewModel,
) : (TimeZoneBlock.SelectedTimeZone) -> Unit {
    /**
     * invoke lets this be passed wherever a plain zone callback is expected; all work is delegated
     * to onEvent.
     */
    override fun invoke(p1: TimeZoneBlock.SelectedTimeZone) = onEvent(p1)

    /**
     * Emits the selected timezone back into the appointment flow.
     */
    fun onEvent(zone: TimeZoneBlock.SelectedTimeZone) {
        viewModel.dispatch(AppointmentFlowViewModel.Event.UiEvent.OnTimeZoneSelected(zone))
    }
}
