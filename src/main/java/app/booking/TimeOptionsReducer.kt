package app.booking

import app.ui.state.PickerState
import logging.logUnexpectedState

/**
 * Keeps only the loaded time selections followed by a loading error and shows a general error.
 * Any other booking state is logged as unexpected.
 */
internal fun SelectTimeViewModel.reduce(
    state: SelectTimeState,
    event: AppointmentFlowViewModel.Event.OnFailedToLoadNextPageOfAvailableTickets
): SelectTimeState = when (val bookingState = state.ticketsBlockState) {
    is BookingState.TicketsListState -> {
        sendEffect(AppointmentFlowViewModel.Effect.ShowGeneralError(event.cause))
        // Loaded selections are kept and every other item is dropped, then one error item is
        // added. [T1, T2, X] becomes [T1, T2, LoadingErrorState]. The CTA button stays as it was.
        state.copy(
            ticketsBlockState = bookingState.copy(
                timeOptions = bookingState.timeOptions
                    .filterIsInstance<PickerState.DateSelection.TimeSelection>() + PickerState.LoadingErrorState
            )
        )
    }

    is BookingState.RequestFormState -> logUnexpectedState(state, event)
}
