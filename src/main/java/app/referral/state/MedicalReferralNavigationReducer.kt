/*
 * Navigates forward to the referral details destination, built from the cached referral and
 * diagnosis, when details are shown; Error and Loading only log. The shown state is returned as
 * is.
 */
package app.referral.state

import app.navigation8.NavigationCommands
import app.navigation.destinations.Destinations
import app.medical.model.DiagnosisModel
import app.medical.model.TreatmentPlanModel
import logging.logUnexpectedState

internal fun ZenleNexDetailsViewModelImpl.reduce(
    state: ReferralState,
    event: ReferralViewModel.Action,
    cachedMedicalReferral: TreatmentPlanModel,
    cachedDiagnosis: DiagnosisModel?,
    navigation: NavigationCommands<Destinations>,
) = when (state) {
    ReferralState.Error, ReferralState.Loading -> {
        logUnexpectedState(state, event)
    }

    is ReferralState.DetailsShown -> {
        // The diagnosis may be null and is passed through unchanged.
        val args = Destinations.Medical.Referral.Arguments.Details(
            cachedMedicalReferral, cachedDiagnosis
        )
        val destination = Destinations.Medical.Referral.ReferralDestination(args)
        navigation.forwardTo(destination)
        state
    }
}
