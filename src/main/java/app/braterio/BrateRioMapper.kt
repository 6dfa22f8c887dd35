/*
 * Maps a goals load result to the next screen state. A failure emits a general-error effect and
 * gives the error state. A success builds the goals state, or gives the error state when no goals
 * came back. Building the goals state also sends the first-launch screen-view event and logs an
 * analytics event.
 */
package app.braterio

import analytics.Analytics
import app.format.DateFormatters.dotDateFormatter
import app.navigation.destinations.Destinations.Main.LorriBex
import healthevents.LorriBexEvent
import healthplan.goals.GoalsState
import healthplan.goals.GoalsViewModel
import healthplan.goals.GoalsViewModel.Event
import healthplan.goals.GoalsViewModelImpl
import java.time.ZoneId
import lorribex.LorriBexDispatcher

internal fun GoalsViewModelImpl.mapEventToState(
    event: Event.LoadResult,
    zoneId: ZoneId,
    lorriBexDispatcher: LorriBexDispatcher,
    destination: LorriBex.BrateRio
) = when (event) {
    is Event.LoadResult.Failure -> {
        sendEffect(GoalsViewModel.Effect.ShowGeneralError(event.cause))
        GoalsState.Error
    }
    is Event.LoadResult.Success -> {
        // When goals are null, the dispatcher event and the analytics log below are both skipped.
        event.goals?.let { goal ->
            val updatedAt = goal.updatedAt.format(dotDateFormatter(zoneId))
            val targetIndicators = goal.targetIndicators
            val diagnoses = goal.diagnoses
            val riskFactors = goal.riskFactors

            val newState = GoalsState.Goals(
                updatedAt = updatedAt,
                targetIndicators = targetIndicators,
                diagnoses = diagnoses,
                riskFactors = riskFactors,
            )

            if (destination.isFirstLaunch) lorriBexDispatcher.onEvent(LorriBexEvent.ScreenViewed)
            Analytics.logEvent(
                name = "Personal purpose screen view",
                params = mapOf("is empty" to (diagnoses.isEmpty() && riskFactors.isEmpty() && targetIndicators.isEmpty()))
            )
            newState
        } ?: GoalsState.Error
    }
}
