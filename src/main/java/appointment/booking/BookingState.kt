/*
 * Models the booking screen as exactly one of three states: a failure, loading, or a loaded
 * confirmation view carrying service, clinic, doctor, terms offer and button data.
 */
package appointment.booking

import app.ui.state.CardStyles
import app.ui.state.CtaButtonState
import doctor.Doctor

sealed class BookingState {
    data object ErrorState : BookingState()
    data object LoadingState : BookingState()
    data class WaitingConfirmationState(
        val serviceBlockState: ServiceBlockState,
        val clinic: CardStyles.CardSpec.CardModel,
        val doctor: Doctor,
        val offerState: TermsOfferState,
        val ctaButtonState: CtaButtonState,
        val isAppointmentBooked: Boolean
    ) : BookingState()
}
