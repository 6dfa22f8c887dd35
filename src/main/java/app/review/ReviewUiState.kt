/*
 * Models three states of a review entry: Shim with no data, a loaded Review, and PaginationError.
 * Each optional review field is a sealed pair of a visible variant carrying the value and a hidden
 * object, so a when over it must cover both cases.
 */
package app.review

sealed class ReviewUiState{
    data object Shim: ReviewUiState()

    data class Review(
        val text: String,
        val authorState: ReviewAuthorState,
        val createdAtState: ReviewCreatedAtState,
        val markState: ReviewMarkState,
        val recommendationState: ReviewRecommendationState,
    ): ReviewUiState() {
        sealed class ReviewAuthorState{
            data class VisibleAuthor(val author: String): ReviewAuthorState()
            data object HiddenAuthor: ReviewAuthorState()
        }

        sealed class ReviewCreatedAtState{
            data class VisibleCreatedAt(val date: String): ReviewCreatedAtState()
            data object HiddenCreatedAt: ReviewCreatedAtState()
        }

        sealed class ReviewMarkState{
            data class VisibleMark(val mark: Double): ReviewMarkState()
            data object HiddenMark: ReviewMarkState()
        }

        sealed class ReviewRecommendationState{
            data class VisibleRecommendation(val isRecommended: Boolean): ReviewRecommendationState()
            data object HiddenRecommendation: ReviewRecommendationState()

        }
    }

    /**
     * Carries no cause, so all pagination errors compare equal.
     */
    data object PaginationError: ReviewUiState()
}
