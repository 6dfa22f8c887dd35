/*
 * Rebuilds the date items from a newly loaded page of available dates, using the screen-level date
 * bar's current dates and the block's current time zone, and stores the updated bar in the tickets
 * block. Both block kinds get the same update.
 */
package app.booking

import logging.logUnexpectedState

fun SelectTimeViewModel.reduce(
    state: SelectTimeState,
    event: AppointmentFlowViewModel.Event.OnAvailableDatesNextPageLoaded
) = state.datesBarState?.let { datesBarState ->
    when (val ticketsBlockState = state.ticketsBlockState) {
        is BookingState.TicketsListState -> ticketsBlockState.copy(
            datesBarState = datesBarState.copy(
                dates = BookingDefaults.buildDateItems(
                    pagedList = event.pagedList,
                    currentDatesList = datesBarState.dates,
                    currentDoctorTimeZone = ticketsBlockState.timeZoneBlock.currentTimeZone
                )
            )
        )
        is BookingState.RequestFormState -> ticketsBlockState.copy(
            datesBarState = datesBarState.copy(
                dates = BookingDefaults.buildDateItems(
                    pagedList = event.pagedList,
                    currentDatesList = datesBarState.dates,
                    currentDoctorTimeZone = ticketsBlockState.timeZoneBlock.currentTimeZone
                )
            )
        )
    }
}?.let { state.copy(ticketsBlockState = it) }
    ?: logUnexpectedState(state, event)
