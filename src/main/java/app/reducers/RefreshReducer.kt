/*
 * Reacts to a simple result. On the shown screen, a success reloads the feed through refreshFeed
 * and a failure shows a general error, and neither branch changes the state.
 */
package app.reducers

import app.home.state.DashboardViewModel.Effect
import app.home.state.DashboardViewModel.Event.SimpleResult
import app.home.state.EmcStartViewModel
import app.home.state.ScreenState
import logging.logUnexpectedState

internal fun EmcStartViewModel.reduceRefreshEvent(state: ScreenState, event: SimpleResult): ScreenState = when (event) {
    SimpleResult.SimpleSuccess -> {
        when (state) {
            is ScreenState.ScreenShownState -> {
                refreshFeed()
                state
            }
            ScreenState.ErrorState, is ScreenState.LoadingState -> logUnexpectedState(state, event)
        }
    }
    is SimpleResult.SimpleFailure -> {
        when (state) {
            is ScreenState.ScreenShownState -> {
                sendEffect(Effect.ShowGeneralErrorEffect(event.cause))
                state
            }
            // In error or loading state, no effect is sent and no refresh starts;
            // logUnexpectedState supplies the result.
            ScreenState.ErrorState,
            is ScreenState.LoadingState -> logUnexpectedState(state, event)
        }
    }
}
