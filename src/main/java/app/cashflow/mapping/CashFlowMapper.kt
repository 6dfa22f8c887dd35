/*
 * Turns published review models into review UI states, one per input and in the same order. Each
 * nullable field becomes either a visible state that carries its value or the matching hidden
 * state, while the comment text is passed through unchanged.
 */
package app.cashflow.mapping

import app.doctor.model.DoctorPublishedReviewModel
import app.format.DateFormatters
import app.review.ReviewUiState
import java.time.ZoneId

/**
 * The zone is used only to format creation dates, and an empty list maps to an empty list.
 */
fun List<DoctorPublishedReviewModel>.toCashFlowItems(zoneId: ZoneId): List<ReviewUiState.Review> {
    return map { model ->
        val mark = model.averageMark?.let { ReviewUiState.Review.ReviewMarkState.VisibleMark(it) }
            ?: ReviewUiState.Review.ReviewMarkState.HiddenMark

        val author = model.authorName?.let { ReviewUiState.Review.ReviewAuthorState.VisibleAuthor(it) }
            ?: ReviewUiState.Review.ReviewAuthorState.HiddenAuthor

        val recommendation = model.isRecommend?.let { ReviewUiState.Review.ReviewRecommendationState.VisibleRecommendation(it) }
            ?: ReviewUiState.Review.ReviewRecommendationState.HiddenRecommendation

        // A formatter for the given zone is built only for reviews that have a date, and a null
        // date gives the hidden state.
        val createdAt = model.createdAt?.let {
            val formatter = DateFormatters.dateShortYearFormatter(zoneId)
            ReviewUiState.Review.ReviewCreatedAtState.VisibleCreatedAt(it.format(formatter))
        }
            ?: ReviewUiState.Review.ReviewCreatedAtState.HiddenCreatedAt

        ReviewUiState.Review(
            text = model.comment,
            authorState = author,
            createdAtState = createdAt,
            markState = mark,
            recommendationState = recommendation,
        )
    }
}
