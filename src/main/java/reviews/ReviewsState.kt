/*
 * Screen state: either a list of review items to show, or an error.
 */
package reviews

import app.review.ReviewUiState

sealed class ReviewsState {
    data class ScreenShown(val reviews: List<ReviewUiState>) : ReviewsState()

    data object Error : ReviewsState()
}
