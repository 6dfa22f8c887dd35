/*
 * Profile event carrying one ReviewUiState.Review; two events are equal when their reviews are
 * equal.
 */
package app.clinic.mapper

import app.review.ReviewUiState

internal data class OnReviewDetailClicked(val review: ReviewUiState.Review) : ProfileEventSink.ProfileEvent
