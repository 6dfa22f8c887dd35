package app.referral.state

import app.navigation7.Navigator
import app.ui.state.ClinicWithLogo
import logging.logUnexpectedState
import clinics.ClinicRef

/**
 * Opens the doctor profile when the card names a doctor, else the clinic profile; the state is
 * always returned unchanged.
 */
internal inline fun MedicalReferralDetailsViewModel.reduce(
    state: ReferralState,
    event: ReferralViewModel.Action,
    activityNavigation: Navigator,
) = state.also {
    when (state) {
        ReferralState.Error, ReferralState.Loading -> logUnexpectedState(state, event)

        is ReferralState.DetailsShown -> when (state.appointmentTarget) {
            // A hidden card has no target to open, so the click is only logged.
            DoctorCardState.HiddenDoctorCard -> logUnexpectedState(state, event)

            is DoctorCardState.VisibleDoctorCard -> {
                val card = state.appointmentTarget
                when (val clinic = card.doctorWithSpecialization) {
                    is ClinicRef.Specialized.Doctor -> {
                        val doctorId = clinic.id
                        // Only the doctor id is passed; the other three arguments stay null.
                        val screen = Navigator.Screen.DoctorProfile(doctorId, null, null, null)
                        activityNavigation.navigate(screen)
                    }

                    else -> {
                        // Without a doctor the card is expected to carry a visible clinic
                        val id = (card.clinicWithLogo as ClinicWithLogo.Visible.Data).id
                        val screen = Navigator.Screen.SpecializationClinic(id, null, null, null)
                        activityNavigation.navigate(screen)
                    }
                }
            }
        }
    }
}
