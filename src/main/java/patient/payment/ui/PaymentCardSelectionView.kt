/*
 * View that shows the chosen payment method and a loading state.
 */
package patient.payment.ui

import app.mvp.CaptchaView
import billing.PaymentMethod

interface PaymentCardSelectionView : CaptchaView {
    fun showSelectedCard(card: PaymentMethod)
    fun showLoading(isInProgress: Boolean)
}
