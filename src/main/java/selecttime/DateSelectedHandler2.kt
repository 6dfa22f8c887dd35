package selecttime

import app.booking.AppointmentFlowViewModel
import java.time.LocalDate

/**
 * Routes tickets calendar selections back into the appointment flow.
 */
class DateSelectedHandler2(
    private val viewModel: AppointmentFlowViewModel,
) : (LocalDate) -> Unit {
    override fun invoke(p1: LocalDate) = onDate(p1)

    /**
     * Dispatches the selected ticket date with the flag set to false.
     */
    fun onDate(date: LocalDate) {
        // The second argument is always false here, whatever date is chosen.
        viewModel.dispatch(AppointmentFlowViewModel.Event.UiEvent.OnTicketsDateSelected(date, false))
    }
}
