/*
 * Supplies a list of ten identical Shim entries used as the initial review list.
 */
package reviews

import app.review.ReviewUiState

val reviewPlaceholders: List<ReviewUiState.Shim> =
    generateSequence { ReviewUiState.Shim }.take(10).toList()
