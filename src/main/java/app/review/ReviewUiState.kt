package app.review

/**
 * Sealed, so a when over these states can be exhaustive without an else branch.
 */
sealed class ReviewUiState{
    data object Shim: ReviewUiState()

    data class Review(
        val text: String,
        val authorState: ReviewAuthorState,
        val createdAtState: ReviewCreatedAtState,
        val markState: ReviewMarkState,
        val recommendationState: ReviewRecommendationState,
    ): ReviewUiState() {
        /**
         * Each optional field gets its own Visible/Hidden pair instead of a nullable value, so
         * hiding is a distinct case.
         */
        sealed class ReviewAuthorState{
            data class Visible(val author: String): ReviewAuthorState()
            data object Hidden: ReviewAuthorState()
        }

        sealed class ReviewCreatedAtState{
            data class Visible(val date: String): ReviewCreatedAtState()
            data object Hidden: ReviewCreatedAtState()
        }

        sealed class ReviewMarkState{
            data class Visible(val mark: Double): ReviewMarkState()
            data object Hidden: ReviewMarkState()
        }

        sealed class ReviewRecommendationState{
            data class Visible(val isRecommended: Boolean): ReviewRecommendationState()
            data object Hidden: ReviewRecommendationState()

        }
    }

    data object PaginationError: ReviewUiState()
}
