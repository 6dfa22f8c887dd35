/*
 * Handles a failed clinics load while the tickets list is shown. If real dates are already on
 * screen, they stay and only the time list becomes an error row. Otherwise the date bar collapses
 * to one shim with a disabled calendar button and no times. The CTA is hidden in both cases.
 */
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
        is BookingState.TicketsListState -> {
            // Any non-shim entry means dates loaded earlier and are worth keeping.
            if (ticketsState.datesBarState.dates.any { it !is DateItem.Shim }) {
                ticketsState.copy(
                    timeOptions = listOf(PickerState.LoadingErrorState),
                    ctaButtonState = CtaButtonState.Hidden,
                )
            } else {
                ticketsState.copy(
                    datesBarState = DatesBarState(
                        calendarButtonState = CalendarButtonState.VisibleButton(isEnabled = false),
                        dates = listOf(DateItem.Shim),
                    ),
                    timeOptions = emptyList(),
                    ctaButtonState = CtaButtonState.Hidden,
                )
            }.also {
                // The general error is sent only from this tickets-list branch, not for the
                // request-form case.
                sendEffect(Effect.ShowGeneralError(event.cause))
            }
        }

        is BookingState.RequestFormState -> logUnexpectedState(select.ticketsBlockState, event)
    }
    return select.copy(
        ticketsBlockState = newTicketsBlockState,
    )
}
