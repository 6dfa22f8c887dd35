/*
 * Turns reviews data-load results into the next ReviewsState. FirstPageSuccess builds a new
 * ScreenShown from the first page and stores the paged list on the view model, where the click
 * reducer reads it for later pages. NextPageSuccess appends the mapped items after the existing
 * Review rows and drops any Shim or PaginationError. Failure either keeps the loaded reviews with
 * a trailing PaginationError or switches to Error and sends a general error effect.
 */
package clinic.reducer

import app.cashflow.mapping.toCashFlowItems
import app.review.ReviewUiState.PaginationError
import app.review.ReviewUiState.Review
import java.time.ZoneId
import logging.logUnexpectedState
import reviews.ReviewsViewModel.ScreenEffect.ShowGeneralError
import reviews.ReviewsViewModel.Event.DataEvent
import reviews.ReviewsViewModel.Event.DataEvent.Failure
import reviews.ReviewsViewModel.Event.DataEvent.FirstPageSuccess
import reviews.ReviewsViewModel.Event.DataEvent.NextPageSuccess
import reviews.ReviewsState
import reviews.ReviewsState.Error
import reviews.ReviewsState.ScreenShown
import reviews.ReviewsViewModelImpl

fun ReviewsViewModelImpl.reduceDataLoad(
    state: ReviewsState,
    onDataLoad: DataEvent,
    zoneId: ZoneId
): ReviewsState = when (onDataLoad) {
    is Failure -> when (state) {
        // Unexpected state, we should never get here
        Error -> logUnexpectedState(
            state = state,
            event = onDataLoad,
            message = { "Error cannot be received when state is already error" }
        )

        is ScreenShown -> {
            // This keeps only real reviews, so a trailing Shim is dropped. For example, [Review,
            // Review, Shim] becomes [Review, Review], and the first branch then returns [Review,
            // Review, PaginationError].
            val loadedReviews = state.reviews.filterIsInstance<Review>()

            when {
                // Reviews are already loaded: keep them and show a pagination error
                loadedReviews.isNotEmpty() -> state.copy(
                    reviews = loadedReviews.plus(PaginationError)
                )

                // Nothing loaded yet: show the screen error
                else -> Error.also {
                    // The general error effect is sent only when no reviews had loaded. A failure
                    // on a later page shows the inline PaginationError instead.
                    sendEffect(
                        effect = ShowGeneralError(
                            cause = onDataLoad.cause
                        )
                    )
                }
            }
        }
    }

    is FirstPageSuccess -> ScreenShown(
        reviews = onDataLoad.reviews.currentPage.items.toCashFlowItems(
            zoneId = zoneId
        )
    ).also {
        // The stored paged list replaces any earlier one, so the isLastPage checks in the click
        // reducer follow the newest first page.
        reviewsPagedList = onDataLoad.reviews
    }

    is NextPageSuccess -> when (state) {
        // Unexpected state, we should never get here
        Error -> logUnexpectedState(state = state, event = onDataLoad)
        is ScreenShown -> state.copy(
            reviews = state.reviews
                .filterIsInstance<Review>()
                .plus(
                    onDataLoad.reviews.items.toCashFlowItems(
                        zoneId = zoneId
                    )
                )
        )
    }
}
