/*
 * Builds the starting booking state from the confirm-step input. Video and chat appointments are
 * ready at once, with terms hidden and the button enabled. Visit, diagnostic and personal
 * appointments start in LoadingState. buildLoadedState takes the terms offer and button state as
 * arguments, so it can also be called with other values.
 */
package appointment.booking

import app.appointment.buildClinicAddress
import app.di2.UrlHolder
import app.ui.state.CtaButtonState
import app.appointment.model.AppointmentType2
import app.appointment.flow.FlowStep.ConfirmAppointment.ConfirmAppointmentInput
import java.time.ZoneId

fun ConfirmAppointmentInput.fromInput(
    baseUrl: UrlHolder,
    userTimeZone: ZoneId
): BookingState =
    buildState(this, baseUrl, userTimeZone)

private fun buildState(
    input: ConfirmAppointmentInput,
    baseUrl: UrlHolder,
    userTimeZone: ZoneId
): BookingState = when (input.consultationType) {
    AppointmentType2.Video, AppointmentType2.Chat -> buildLoadedState(input, baseUrl, userTimeZone, TermsOfferState.Hidden, CtaButtonState.Enabled)
    // The view model's checkTermsOnStart starts a terms check for exactly these three types.
    AppointmentType2.Visit, AppointmentType2.Diagnostic, AppointmentType2.Personal -> BookingState.LoadingState
}

fun buildLoadedState(
    input: ConfirmAppointmentInput,
    baseUrl: UrlHolder,
    userTimeZone: ZoneId,
    offerState: TermsOfferState,
    ctaButtonState: CtaButtonState,
): BookingState.WaitingConfirmationState {
    // Both conversions keep the same instant. For example, 10:00 UTC becomes 12:00 for a UTC+2
    // user and 11:00 for a UTC+1 clinic, and only the clinic value is dropped if the zones match.
    val userSelectedTime = input.selectedStartTime.withZoneSameInstant(userTimeZone)
    val clinicTime = userSelectedTime.withZoneSameInstant(input.clinic.clinicTimezoneId)

    val serviceBlock = ServiceBlockState(
        appointmentType = input.consultationType,
        startTimeInUserTimeZone = userSelectedTime,
        // The clinic-local time is only shown when it is in a different zone than the user's
        startTimeInClinicTimeZone = if (userSelectedTime.zone == clinicTime.zone) null else clinicTime,
        endTime = input.selectedEndTime,
        specializationName = input.specializationName,
        serviceName = input.serviceName,
        price = input.priceState
    )
    // isAppointmentBooked always starts false. reduceNextStepEvent sets it to true after a Booked
    // result.
    return BookingState.WaitingConfirmationState(
        serviceBlockState = serviceBlock,
        clinic = input.clinic.clinic.buildClinicAddress(
            baseUrl = baseUrl,
        ),
        doctor = input.doctor,
        offerState = offerState,
        ctaButtonState = ctaButtonState,
        isAppointmentBooked = false
    )
}
