package patient.payment.ui

import card.CardRequest

/**
 * Payment progress view that can also be blocked and show a card request.
 */
interface PaymentCardView : PaymentProgressView {
    fun setBlocked(isBlocked: Boolean)
    fun showRequest(request: CardRequest)
}
