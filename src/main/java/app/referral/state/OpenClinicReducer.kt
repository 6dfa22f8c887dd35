package app.referral.state

import app.navigation8.NavigationCommands
import app.navigation.destinations.Destinations
import logging.logUnexpectedState
import clinics.ClinicRef

/**
 * Opens Destinations.Doctor with the issuer's doctor id; the state is always returned unchanged.
 */
internal fun MedicalReferralDetailsViewModel.reduceClinicDetailsClick(
    state: ReferralState,
    event: ReferralViewModel.Action,
    navigation: NavigationCommands<Destinations>,
) = state.also {
    when (state) {
        is ReferralState.DetailsShown -> {
            when (val clinic = state.referralIssuer.clinic) {
                // These carry no id, so nothing opens and the click is only logged.
                ClinicRef.Unspecified,
                ClinicRef.Specialized.Unknown -> {
                    logUnexpectedState(state, event)
                }

                is ClinicRef.Specialized.Doctor -> {
                    val clinicId = clinic.id
                    val destination = Destinations.Doctor(clinicId)
                    navigation.forwardTo(destination)
                }
            }
        }

        is ReferralState.Error, ReferralState.Loading -> logUnexpectedState(state, event)
    }
}
