package app.booking.state3

import app.doctor.DoctorCard
import app.ui.state.CardStyles

/**
 * Exactly one of clinic, doctor or nothing is shown; Hidden carries no card.
 */
sealed class BookingState {
    data class Clinic(
        val clinicWithLogo: CardStyles.CardSpec.CardModel,
    ) : BookingState()

    data class Doctor(
        val doctorWithSpecializationsState: DoctorCard.Specialized.Doctor,
    ) : BookingState()

    data object Hidden : BookingState()
}
