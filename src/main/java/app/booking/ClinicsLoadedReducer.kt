/*
 * Turns the loaded clinic list into a request form that replaces the tickets list, built around
 * the first clinic. With no clinics, the tickets list stays, but its dates bar becomes a disabled
 * calendar button over a single Shim item. Otherwise the first clinic chooses between a callback
 * request and a call-or-chat form, following the same rules as reduceClinicSelect. The time zone
 * block and any real dates are carried over. The list is stored in clinics after either branch,
 * and the clinic click and select reducers depend on it.
 */
package app.booking

import app.appointment.buildClinicAddress
import app.appointment.canEditAppointment
import app.appointment.getFormattedPhone
import app.ui.state.CtaButtonState
import app.ui.state.DateItem
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit
import logging.logUnexpectedState

fun SelectTimeViewModel.reduceClinicsLoaded(
    state: SelectTimeState,
    event: AppointmentFlowViewModel.Event.OnClinicsLoaded,
): SelectTimeState {
    val newBookingState = when (val bookingState = state.ticketsBlockState) {
        is BookingState.TicketsListState -> {
            val firstClinic = event.clinics.firstOrNull()
            // An empty list leaves no clinic to build a form around, so the screen stays on the
            // tickets list.
            if (firstClinic == null) {
                bookingState.copy(
                    datesBarState = DatesBarState(
                        calendarButtonState = CalendarButtonState.VisibleButton(isEnabled = false),
                        dates = listOf(DateItem.Shim),
                    )
                )
            } else {
                // The bar is kept only if it holds at least one item that is not Loading;
                // otherwise the request form gets a null dates bar.
                val datesBarState = bookingState.datesBarState.takeIf { dateItems ->
                    dateItems.dates.any { it !is DateItem.Loading }
                }

                val timeZoneBlock = bookingState.timeZoneBlock
                val clinicState = firstClinic.buildClinicAddress(
                    baseUrl = baseUrl,
                )

                // Changing clinic is offered only when two or more clinics were loaded.
                val canChangeClinic = event.clinics.size > 1
                val hasDatesLoaded = bookingState.datesBarState.dates.any { it !is DateItem.Loading }
                val bookingRequestForm =
                    if (firstClinic.isAllowCallback == true) {
                        // Rounds up to the next whole hour. For example, 09:59 becomes 10:59 and
                        // then 10:00, giving a 10:00–11:00 window.
                        val initialDateTime = LocalDateTime
                            .now(tzProvider.getZoneId())
                            .plusHours(1).truncatedTo(ChronoUnit.HOURS)
                        BookingState.RequestFormState.RequestForm.CallbackRequest(
                            preferredDate = initialDateTime.toLocalDate().takeIf { hasDatesLoaded.not() },
                            preferredStartTime = initialDateTime.toLocalTime(),
                            preferredEndTime = initialDateTime.toLocalTime().plusHours(1),
                            ctaButtonState = CtaButtonState.Enabled,
                        )
                    } else {
                        BookingState.RequestFormState.RequestForm.CallOrChat(
                            phone = firstClinic.getFormattedPhone(),
                            canChat = firstClinic.canEditAppointment(userPermissionsSource()),
                        )
                    }

                BookingState.RequestFormState(
                    datesBarState = datesBarState,
                    clinic = clinicState,
                    canChangeClinic = canChangeClinic,
                    timeZoneBlock = timeZoneBlock,
                    requestFormState = bookingRequestForm
                )
            }
        }

        is BookingState.RequestFormState -> {
            logUnexpectedState(bookingState, event)
        }
    }
    val newState = state.copy(ticketsBlockState = newBookingState)
    // Assigned after the new state is computed, so the cache holds the latest list even when the
    // form was not built.
    clinics = event.clinics
    return newState
}
