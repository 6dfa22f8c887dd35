/*
 * Models the clinic and doctor section as either Hidden or one of three selections: a clinic card
 * alone, a doctor alone, or both together.
 */
package app.booking.state

import clinics.ClinicRef
import app.ui.state.CardStyles

sealed class ClinicDoctorState {
    data object Hidden : ClinicDoctorState()
    /**
     * Because this class is sealed, a when over ClinicDoctorSelection can cover Clinic, Doctor and
     * ClinicAndDoctor without an else branch.
     */
    sealed class ClinicDoctorSelection : ClinicDoctorState() {
        data class Clinic(
            val clinic: CardStyles.CardSpec.CardModel
        ) : ClinicDoctorSelection()

        data class Doctor(
            val doctor: ClinicRef.Specialized.Doctor
        ) : ClinicDoctorSelection()

        data class ClinicAndDoctor(
            val clinic: CardStyles.CardSpec.CardModel,
            val doctor: ClinicRef.Specialized.Doctor
        ) : ClinicDoctorSelection()
    }
}
