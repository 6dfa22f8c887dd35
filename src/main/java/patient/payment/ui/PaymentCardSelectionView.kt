package patient.payment.ui

import app.mvp.CaptchaView
import app.payment6.PaymentMethod

interface PaymentCardSelectionView : CaptchaView {
    /**
     * card is nullable, so the view must handle having no selection to show.
     */
    fun showSelectedCard(card: PaymentMethod?)
    fun showProgress(isInProgress: Boolean)
}
