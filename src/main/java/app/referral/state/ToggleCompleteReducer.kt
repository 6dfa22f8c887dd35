/*
 * Toggles the completion of a shown referral. The current dateState is passed to the
 * toggleCompleteState callback, then dateState is recomputed from the cached referral in the
 * provider's zone. A completed referral is recomputed as not completed, while every other status
 * is recomputed as completed at the current time. Error and Loading only log.
 */
package app.referral.state

import app.status.Limit
import app.ui.util2.TimeZoneProvider
import app.navigation.destinations.Destinations
import app.medical.model.TreatmentPlanModel
import java.time.ZonedDateTime
import logging.logUnexpectedState

/**
 * Returns the updated DetailsShown copy, or the result of logUnexpectedState for Error and
 * Loading.
 */
internal inline fun ZenleNexDetailsViewModelImpl.reduce(
    state: ReferralState,
    event: ReferralViewModel.Action,
    cachedMedicalReferral: TreatmentPlanModel,
    toggleCompleteState: (Limit) -> Unit,
    tzProvider: TimeZoneProvider,
    destination: Destinations.MedicalReferralDetails,
) = when (state) {
    is ReferralState.Error, ReferralState.Loading -> {
        logUnexpectedState(state, event)
    }

    is ReferralState.DetailsShown -> {
        // Each status has its own branch so the smart cast picks the matching updateDateStatus
        // overload; a combined branch would not narrow the value to a single overload type.
        when (val it = state.dateState) {
            is Limit.DateStatus.CompleteBefore -> {
                // The callback gets the status from before the toggle, and runs before the new
                // state is built.
                toggleCompleteState(it)
                state.updateDateStatus(it, cachedMedicalReferral, tzProvider, destination)
            }

            is Limit.DateStatus.Completed -> {
                toggleCompleteState(it)
                state.updateDateStatus(it, cachedMedicalReferral, tzProvider, destination)
            }

            is Limit.DateStatus.Expired -> {
                toggleCompleteState(it)
                state.updateDateStatus(it, cachedMedicalReferral, tzProvider, destination)
            }

            is Limit.DateStatus.Today -> {
                toggleCompleteState(it)
                state.updateDateStatus(it, cachedMedicalReferral, tzProvider, destination)
            }

            is Limit.Unlimited -> {
                toggleCompleteState(it)
                state.updateDateStatus(it, cachedMedicalReferral, tzProvider, destination)
            }
        }
    }
}

/**
 * Recomputes dateState as completed, with ZonedDateTime.now() as the completion moment, from the
 * cached referral rather than from the current state.
 */
private fun ReferralState.DetailsShown.updateDateStatus(
    it: Limit.DateStatus.CompleteBefore,
    cachedMedicalReferral: TreatmentPlanModel,
    tzProvider: TimeZoneProvider,
    destination: Destinations.MedicalReferralDetails
) = copy(
    dateState = cachedMedicalReferral.timeStatus(tzProvider.zoneId(), destination, true, ZonedDateTime.now())
)

/**
 * Same recomputation as the CompleteBefore overload: an expired referral becomes completed now.
 */
private fun ReferralState.DetailsShown.updateDateStatus(
    it: Limit.DateStatus.Expired,
    cachedMedicalReferral: TreatmentPlanModel,
    tzProvider: TimeZoneProvider,
    destination: Destinations.MedicalReferralDetails
) = copy(
    dateState = cachedMedicalReferral.timeStatus(tzProvider.zoneId(), destination, true, ZonedDateTime.now())
)

/**
 * A referral due today is likewise recomputed as completed at the current time.
 */
private fun ReferralState.DetailsShown.updateDateStatus(
    it: Limit.DateStatus.Today,
    cachedMedicalReferral: TreatmentPlanModel,
    tzProvider: TimeZoneProvider,
    destination: Destinations.MedicalReferralDetails
) = copy(
    dateState = cachedMedicalReferral.timeStatus(tzProvider.zoneId(), destination, true, ZonedDateTime.now())
)

// A completed referral is reopened, so no completion time is passed
private fun ReferralState.DetailsShown.updateDateStatus(
    it: Limit.DateStatus.Completed,
    cachedMedicalReferral: TreatmentPlanModel,
    tzProvider: TimeZoneProvider,
    destination: Destinations.MedicalReferralDetails
) = copy(
    dateState = cachedMedicalReferral.timeStatus(tzProvider.zoneId(), destination, false)
)

/**
 * A referral without a limit is also recomputed as completed at the current time.
 */
private fun ReferralState.DetailsShown.updateDateStatus(
    it: Limit.Unlimited,
    cachedMedicalReferral: TreatmentPlanModel,
    tzProvider: TimeZoneProvider,
    destination: Destinations.MedicalReferralDetails
) = copy(
    dateState = cachedMedicalReferral.timeStatus(tzProvider.zoneId(), destination, true, ZonedDateTime.now())
)
