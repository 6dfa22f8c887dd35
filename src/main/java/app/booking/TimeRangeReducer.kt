/*
 * Applies date, start-time and end-time picks to a callback request form, moving the other end of
 * the window so that start is not after end. Any event that arrives while a call-or-chat form or
 * the tickets list is shown is treated as an unexpected state.
 */
package app.booking

import java.time.LocalTime
import logging.logUnexpectedState

fun SelectTimeViewModel.reduceTimeRangeChange(
    state: SelectTimeState,
    event: AppointmentFlowViewModel.Event.UiEvent.DateTimeSelectionEvent,
): SelectTimeState {
    return when (val currentState = state.ticketsBlockState) {
        is BookingState.RequestFormState -> {
            val reducedState = when (val requestForm = currentState.requestFormState) {
                is BookingState.RequestFormState.RequestForm.CallbackRequest -> {
                    val newRequestForm = when (event) {
                        is AppointmentFlowViewModel.Event.UiEvent.DateTimeSelectionEvent.OnDateSelected -> {
                            // The picked date replaces preferredDate as is.
                            requestForm.copy(preferredDate = event.date)
                        }

                        is AppointmentFlowViewModel.Event.UiEvent.DateTimeSelectionEvent.OnStartTimeSelected -> {
                            // If the new start is after the current end, the end becomes start
                            // plus one hour. For example, with the end at 11:00, picking 12:30 as
                            // the start gives an end of 13:30, while an equal time keeps the end.
                            // A 23:30 start wraps the end to 00:30.
                            requestForm.copy(
                                preferredStartTime = event.time,
                                preferredEndTime = if (event.time.isAfter(requestForm.preferredEndTime)) {
                                    event.time.plusHours(1)
                                } else {
                                    requestForm.preferredEndTime
                                }
                            )
                        }

                        is AppointmentFlowViewModel.Event.UiEvent.DateTimeSelectionEvent.OnEndTimeSelected -> {
                            // This mirrors the start case. If the new end is before the current
                            // start, the start becomes end minus one hour; for example, with the
                            // start at 09:00, picking 08:00 as the end gives a start of 07:00. A
                            // 00:30 end wraps the start to 23:30.
                            requestForm.copy(
                                preferredStartTime = if (event.time.isBefore(requestForm.preferredStartTime)) {
                                    event.time.minusHours(1)
                                } else {
                                    requestForm.preferredStartTime
                                },
                                preferredEndTime = event.time

                            )
                        }
                    }

                    state.copy(ticketsBlockState = currentState.copy(requestFormState = newRequestForm))
                }

                is BookingState.RequestFormState.RequestForm.CallOrChat -> logUnexpectedState(
                    state,
                    event
                )
            }
            reducedState
        }

        is BookingState.TicketsListState -> {
            logUnexpectedState(state, event)
        }
    }
}
