/*
 * Says whether the user may submit a review, and if so, whether it is for a company.
 */
package app.ui.state

sealed class ReviewEligibility {
    class CanSubmitReview(val isCompany: Boolean) : ReviewEligibility() {
        /**
         * Equality and hashCode use only isCompany, so any two instances with the same flag count
         * as equal.
         */
        override fun equals(other: Any?) = when {
            this === other -> true
            other !is CanSubmitReview -> false
            else -> isCompany == other.isCompany
        }

        override fun hashCode() = isCompany.hashCode()
        override fun toString() = "CanSubmitReview(isCompany=$isCompany)"
    }

    object ReviewIneligible : ReviewEligibility()
}
