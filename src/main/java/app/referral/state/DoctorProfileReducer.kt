package app.referral.state

import app.navigation.destinations.Destinations
import app.navigation8.NavigationCommands
import clinics.ClinicRef
import logging.logUnexpectedState

/**
 * Opens the profile of the doctor shown on the doctor card.
 * Any other combination of state and card content is logged as unexpected.
 */
fun MedicalReferralDetailsViewModel.reduceOpenDoctorProfile(
    state: ReferralState,
    action: ReferralViewModel.Action,
    navigation: NavigationCommands<Destinations>,
): ReferralState {
    when (state) {
        is ReferralState.DetailsShown -> {
            when (state.appointmentTarget) {
                // A hidden card shows no doctor, so this action is logged.
                DoctorCardState.HiddenDoctorCard -> logUnexpectedState(state, action)
                is DoctorCardState.VisibleDoctorCard -> {
                    // Only a specialized doctor has an id to open; unspecified and unknown
                    // references are logged instead.
                    when (val doctor = state.appointmentTarget.doctorWithSpecialization) {
                        ClinicRef.Unspecified,
                        ClinicRef.Specialized.Unknown,
                            -> logUnexpectedState(state, action)

                        is ClinicRef.Specialized.Doctor -> {
                            navigation.forwardTo(Destinations.Doctor(doctor.id))
                        }
                    }

                }
            }
        }

        ReferralState.Error,
        ReferralState.Loading,
            -> logUnexpectedState(state, action)
    }

    // Returns the same state; the only effect is navigating to the doctor screen.
    return state
}
