package app.booking.state

import app.doctor.DoctorsState
import app.ui.state.CardStyles

sealed class ClinicDoctorState {
    data object Hidden : ClinicDoctorState()
    /**
     * Covers clinic only, doctor only, or both. Hidden sits outside this group, so matching
     * ClinicDoctorSelection excludes it.
     */
    sealed class ClinicDoctorSelection : ClinicDoctorState() {
        data class Clinic(
            val clinic: CardStyles.ClinicCard.CardModel
        ) : ClinicDoctorSelection()

        data class Doctor(
            val doctor: DoctorsState.Content.Doctor
        ) : ClinicDoctorSelection()

        data class ClinicAndDoctor(
            val clinic: CardStyles.ClinicCard.CardModel,
            val doctor: DoctorsState.Content.Doctor
        ) : ClinicDoctorSelection()
    }
}
