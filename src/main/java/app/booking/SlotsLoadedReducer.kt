/*
 * Appends a newly loaded page of time slots to the ticket list's time options, after merging the
 * page's day ranges. Options are deduplicated by start time and the earlier selection is restored,
 * while a request form block is logged as unexpected.
 */
package app.booking

import app.schedule.mergeDayRanges
import app.ui.state.PickerState.ButtonState
import app.ui.state.PickerState.DateSelection
import logging.logUnexpectedState

fun SelectTimeViewModel.reduce(
    state: SelectTimeState,
    event: AppointmentFlowViewModel.Event.OnAvailableTicketsPageItemLoaded
) = when (val ticketsBlockState = state.ticketsBlockState) {
    is BookingState.TicketsListState -> {

        // The selection is kept by its position in the merged list
        val previouslySelectedIndex = ticketsBlockState.timeOptions.filterIsInstance<DateSelection.TimeSelection>()
            .indexOfFirst { it.buttonState == ButtonState.SelectedButton }

        event
            .page
            .items
            .mergeDayRanges()
            .map {
                // Only the start time is shifted into the block's current zone; the end date is
                // kept as the page gave it.
                DateSelection.TimeSelection(
                    it.startDate.withZoneSameInstant(ticketsBlockState.timeZoneBlock.currentTimeZone).toLocalTime(),
                    it.endDate,
                    ButtonState.EnabledButton
                )
            }
            .let { ticketsBlockState.timeOptions.filterIsInstance<DateSelection.TimeSelection>() + it }
            .distinctBy { it.startTime }.mapIndexed { index, item ->
                item.copy(buttonState = if (index == previouslySelectedIndex) ButtonState.SelectedButton
                else ButtonState.EnabledButton)
            }
            .let { item ->
                state.copy(
                    ticketsBlockState = ticketsBlockState.copy(
                        timeOptions = item
                    )
                )
            }
    }
    is BookingState.RequestFormState -> logUnexpectedState(state, event)
}
