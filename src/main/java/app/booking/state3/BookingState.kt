package app.booking.state3

import clinics.ClinicRef as DoctorCard
import app.ui.state.CardStyles

/**
 * Exactly one of clinic, doctor or nothing is shown; HiddenState carries no card.
 */
sealed class BookingState {
    data class ClinicState(
        val clinicWithLogo: CardStyles.CardSpec.CardModel,
    ) : BookingState()

    data class DoctorState(
        val doctorWithSpecializationsState: DoctorCard.Specialized.Doctor,
    ) : BookingState()

    data object HiddenState : BookingState()
}
