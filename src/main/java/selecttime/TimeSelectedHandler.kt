package selecttime

import app.booking.AppointmentFlowViewModel
import java.time.LocalTime

/**
 * Routes a time selection from the picker back into the appointment flow.
 */
class TimeSelectedHandler(
    private val viewModel: AppointmentFlowViewModel,
) : (LocalTime) -> Unit {
    override fun invoke(p1: LocalTime) = onTime(p1)

    /**
     * Dispatches the chosen time as an `OnTimeSelected` event.
     */
    fun onTime(time: LocalTime) {
        // The time is forwarded as is; this event does not say whether it is a start or an end
        // time.
        viewModel.dispatch(AppointmentFlowViewModel.Event.UiEvent.OnTimeSelected(time))
    }
}
