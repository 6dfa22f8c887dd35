/*
 * Models whether a terms offer is hidden or shown, and if shown, its id, text and acceptance.
 */
package appointment.booking

sealed class TermsOfferState {
    data object Hidden : TermsOfferState()
    data class Visible(
        val termsId: Long,
        val termsText: String,
        val isOfferAccepted: Boolean
    ) : TermsOfferState()
}
