/*
 * Rebuilds only the stories block of a shown screen from a fresh stories result, leaving every
 * other block as it was.
 */
package app.reducers

import app.home.state.DashboardViewModel.Event.StoriesResult
import app.home.state.EmcStartViewModel
import app.home.state.ScreenState
import logging.logUnexpectedState

fun EmcStartViewModel.reducePhotosEvent(
    state: ScreenState,
    event: StoriesResult,
) = when (event) {
    // A failed stories request keeps the current state, whatever it is.
    StoriesResult.StoriesFailure -> state
    is StoriesResult.StoriesSuccess -> when (state) {
        is ScreenState.ScreenShownState -> state.copy(
            storiesBlockState = event.stories.toPhotoList(baseUrl.url),
        )

        ScreenState.ErrorState, is ScreenState.LoadingState -> logUnexpectedState(state, event)
    }
}
