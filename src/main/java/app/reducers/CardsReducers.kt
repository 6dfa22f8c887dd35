package app.reducers

import app.home.state.DashboardViewModel.Event.WidgetsResult
import app.home.state.EmcStartViewModel
import app.home.state.ScreenState
import logging.logUnexpectedState

fun EmcStartViewModel.reduceCardsEvent(
    state: ScreenState,
    event: WidgetsResult,
) = when (event) {
    WidgetsResult.WidgetsFailure -> state
    is WidgetsResult.WidgetsSuccess -> when (state) {
        is ScreenState.ScreenShownState -> {
            // The split matches the first load: the first four widgets go to the lane and up to
            // the last four of the rest to the block.
            val (top, bottom) = event.widgets.partitionCards()
            state.copy(widgetsLane = top, widgetsBlock = bottom)
        }

        ScreenState.ErrorState, is ScreenState.LoadingState -> logUnexpectedState(state, event)
    }
}
