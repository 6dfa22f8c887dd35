package app.booking

import app.ui.state.CtaButtonState
import app.ui.state.DateItem
import app.ui.state.PickerState
import logging.logUnexpectedState
import app.booking.AppointmentFlowViewModel.Event
import app.booking.AppointmentFlowViewModel.Effect

fun SelectTimeViewModel.reduce(
    select: SelectTimeState,
    event: Event.OnFailedToLoadClinics,
): SelectTimeState {
    val newTicketsBlockState = when (val ticketsState = select.ticketsBlockState) {
        is TicketsListState -> {
            // Dates already shown are kept and only the time list shows the error. Otherwise the
            // bar collapses to a single NoDates entry with the calendar disabled.
            if (ticketsState.datesBarState.availableDates.any { it !is DateItem.Shim }) {
                ticketsState.copy(
                    timeOptions = listOf(PickerState.LoadingErrorState),
                    bookingCtaState = CtaButtonState.Hidden,
                )
            } else {
                ticketsState.copy(
                    datesBarState = DatesBarState(
                        calendar = CalendarButtonState.VisibleButton(enabled = false),
                        availableDates = listOf(DateItem.Shim),
                    ),
                    timeOptions = emptyList(),
                    bookingCtaState = CtaButtonState.Hidden,
                )
            }.also {
                // The error effect is sent only on this branch; RequestFormState is only logged.
                send(Effect.ShowGeneralError(event.cause))
            }
        }

        is RequestFormState -> logUnexpectedState(select.ticketsBlockState, event)
    }
    return select.copy(
        ticketsBlockState = newTicketsBlockState,
    )
}
