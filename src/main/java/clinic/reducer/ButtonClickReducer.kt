/*
 * Turns reviews-screen UI events into the next ReviewsState and triggers navigation, effects or
 * page loads along the way. The reducer copies the incoming state into a local variable, lets one
 * event branch replace it, and returns it at the end. A bottom-of-list event can instead return
 * the incoming state early. Before any page load is requested, a trailing Shim row is added to the
 * list; reduceDataLoad later drops it by keeping only Review rows.
 */
package clinic.reducer

import app.navigation.destinations.Destinations
import app.navigation8.NavigationCommands
import app.review.ReviewUiState.PaginationError
import app.review.ReviewUiState.Review
import app.review.ReviewUiState.Shim
import logging.logUnexpectedState
import reviews.ReviewsViewModel.Event.UiEvent
import reviews.ReviewsViewModel.Event.UiEvent.OnBackClicked
import reviews.ReviewsViewModel.Event.UiEvent.OnBottomListReached
import reviews.ReviewsViewModel.Event.UiEvent.OnRetryClicked
import reviews.ReviewsViewModel.Event.UiEvent.OnReviewClicked
import reviews.ReviewsViewModel.Effect.ShowReviewDetails
import reviews.ReviewsState
import reviews.ReviewsState.Error
import reviews.ReviewsState.ScreenShown
import reviews.ReviewsViewModelImpl
import reviews.reviewPlaceholders
import mvi.EventEnvelope.Value as Wrapped

fun ReviewsViewModelImpl.reduceButtonClick(
    state: ReviewsState,
    byUi: UiEvent,
    navigation: NavigationCommands<Destinations>,
    destination: Destinations.ReviewsDestination
): ReviewsState {
    // Only one when-branch runs, so reading _state in later branches is the same as reading state.
    var _state = state

    when (byUi) {
        OnBackClicked -> navigation.navigateBack()

        OnBottomListReached -> when (state) {
            // Reaching the bottom while in Error does nothing, and the unchanged state is
            // returned.
            Error -> Unit
            is ScreenShown -> {
                // Skip when the list already has a shim or a pagination error
                if (state.reviews.isNotEmpty() && state.reviews.any {
                        it is PaginationError || it is Shim
                    }) return state

                // reviewsPagedList is the paged list that reduceDataLoad stores on
                // FirstPageSuccess; it decides whether another page exists.
                val pagedList = reviewsPagedList

                // Skip when there is no page left
                if (pagedList.isLastPage) return state

                // else load next page
                _state = state.copy(
                    reviews = state.reviews.plus(Shim)
                )
                // The Shim is already in _state when the load starts, so the loading row shows
                // until a data event arrives.
                loadNextPage(pagedList = pagedList)
            }
        }

        is OnReviewClicked -> when (_state) {
            is Error -> _state = logUnexpectedState(state = _state, event = byUi)
            is ScreenShown -> emit(
                Wrapped(
                    ShowReviewDetails(
                        review = byUi.review
                    )
                )
            )
        }

        // Retrying from Error restarts with placeholders and reloads the first page for the
        // doctor. Retrying from ScreenShown keeps only Review rows, so a PaginationError or Shim
        // is dropped, then adds a Shim and requests the next page again.
        OnRetryClicked -> when (_state) {
            Error -> {
                _state = ScreenShown(reviews = reviewPlaceholders)

                loadFirstPage(destination.doctorId)
            }
            is ScreenShown -> {
                _state = _state.copy(
                    reviews = _state.reviews
                        .filterIsInstance<Review>()
                        .plus(Shim)
                )

                loadNextPage(reviewsPagedList)
            }
        }
    }

    return _state
}
