/*
 * Applies a clinic chosen in the picker to the request form. If the choice differs from the
 * current clinic, it is looked up in the cached clinics to pick the form. A clinic that allows
 * callbacks gets a callback request, and any other clinic gets a call-or-chat form with its phone
 * number and chat permission. After either branch, including the unexpected-state one, any running
 * callbackJob is cancelled and an empty event is sent.
 */
package app.booking

import app.appointment.canEditAppointment
import app.appointment.getFormattedPhone
import app.ui.state.CtaButtonState
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit
import app.ui.state.DateItem
import mvi.EventEnvelope
import logging.logUnexpectedState

fun SelectTimeViewModel.reduceClinicSelect(
    state: SelectTimeState,
    event: AppointmentFlowViewModel.Event.UiEvent.OnClinicSelected,
): SelectTimeState {
    return when (val bookingState = state.ticketsBlockState) {
        is BookingState.RequestFormState -> {
            val selectedClinicId = bookingState.clinic.id
            // Picking the clinic that is already selected returns the same state, so the form and
            // any times the user entered stay as they are.
            if (selectedClinicId != event.clinic.id) {
                val clinicsToSearch = checkNotNull(clinics) {
                    "User can't select clinic if clinics were not loaded"
                }
                // first throws NoSuchElementException if the chosen id is not among the loaded
                // clinics.
                val newlySelectedClinic = clinicsToSearch.first { it.id == event.clinic.id }
                val newClinicState = event.clinic
                val newRequestFormState =
                    if (newlySelectedClinic.isAllowCallback == true) {
                        when (val currentRequestFormState = bookingState.requestFormState) {
                            is BookingState.RequestFormState.RequestForm.CallOrChat -> {
                                // True only when the dates bar exists and holds at least one item
                                // that is not a Loading placeholder; a null bar gives false.
                                val hasDatesLoaded =
                                    bookingState.datesBarState?.dates?.any { it !is DateItem.Loading } == true
                                // The default window starts at the next whole hour in the
                                // provider's zone. For example, at 14:20 now plus one hour is
                                // 15:20, which truncates to 15:00, giving a 15:00–16:00 window; a
                                // start of 23:00 wraps the end to 00:00.
                                val initialDateTime =
                                    LocalDateTime
                                        .now(tzProvider.getZoneId())
                                        .plusHours(1).truncatedTo(ChronoUnit.HOURS)
                                BookingState.RequestFormState.RequestForm.CallbackRequest(
                                    preferredDate = initialDateTime.toLocalDate().takeIf { hasDatesLoaded.not() },
                                    preferredStartTime = initialDateTime.toLocalTime(),
                                    preferredEndTime = initialDateTime.toLocalTime().plusHours(1),
                                    ctaButtonState = CtaButtonState.Enabled,
                                )
                            }

                            is BookingState.RequestFormState.RequestForm.CallbackRequest -> currentRequestFormState
                        }
                    } else {
                        BookingState.RequestFormState.RequestForm.CallOrChat(
                            phone = newlySelectedClinic.getFormattedPhone(),
                            canChat = newlySelectedClinic.canEditAppointment(userPermissionsSource()),
                        )
                    }

                state.copy(
                    ticketsBlockState = bookingState
                        .copy(
                            clinic = newClinicState,
                            requestFormState = newRequestFormState
                        )
                )
            } else {
                state
            }
        }

        is BookingState.TicketsListState -> {
            logUnexpectedState(state, event)
        }

    }.also {
        // Runs after every branch, so a pending callback job never outlives a clinic selection
        // event.
        callbackJob?.cancel()
        sendEvent(EventEnvelope.Empty())
    }
}
