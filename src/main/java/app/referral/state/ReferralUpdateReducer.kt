/*
 * Applies a successful mark-complete result. The shown state gets a dateState recomputed from the
 * event's referral, the time zone, the destination and the referral's completed flag, and only
 * after that copy is the Updated analytics event dispatched. Error and Loading are logged instead.
 */
package app.referral.state

import app.referral.domain.ReferralAnalytics
import app.ui.util2.TimeZoneProvider
import app.navigation.destinations.Destinations
import app.status.EventListener
import logging.logUnexpectedState

internal fun ZenleNexDetailsViewModelImpl.reduce(
    state: ReferralState,
    event: ReferralViewModel.Action.OnMarkCompleteSuccess,
    tzProvider: TimeZoneProvider,
    destination: Destinations.MedicalReferralDetails,
    medicalReferralDispatcher: EventListener,
) = when (state) {
    is ReferralState.DetailsShown -> state.copy(
        dateState = event.medicalReferral.timeStatus(
            tzProvider.zoneId(),
            destination,
            event.medicalReferral.isCompleted
        )
    ).also {
        medicalReferralDispatcher.onEvent(ReferralAnalytics.Updated)
    }
    ReferralState.Error, ReferralState.Loading -> logUnexpectedState(state, event)
}
