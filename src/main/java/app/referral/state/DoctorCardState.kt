/*
 * Models the doctor card as either hidden or visible, where the visible card carries a doctor
 * reference, clinic card styling and an appointment-button flag. Both cases override toString, so
 * logs show Hidden or Visible(...).
 */
package app.referral.state

import app.ui.state.CardStyles
import clinics.ClinicRef

sealed class DoctorCardState {
    data object HiddenDoctorCard : DoctorCardState() {
        override fun toString(): String = "Hidden"
    }

    data class VisibleDoctorCard(
        val doctorWithSpecialization: ClinicRef,
        val clinicWithLogo: CardStyles,
        val isNeedToShowAppointmentBtn: Boolean,
    ) : DoctorCardState() {
        override fun toString(): String =
            "Visible(doctorWithSpecialization=$doctorWithSpecialization, clinicWithLogo=$clinicWithLogo, " +
                "isNeedToShowAppointmentBtn=$isNeedToShowAppointmentBtn)"
    }
}
