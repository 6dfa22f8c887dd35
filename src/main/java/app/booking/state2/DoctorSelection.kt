package app.booking.state2

import app.ui.state.CardStyles
import clinics.ClinicRef

/** Where the referral sends the patient: nothing chosen yet, or a doctor and/or a clinic. */
sealed class DoctorSelection {
    data object EmptySelection : DoctorSelection()

    data class FilledSelection(
        val doctorWithSpecialization: ClinicRef,
        val clinicWithLogo: CardStyles,
    ) : DoctorSelection()
}
