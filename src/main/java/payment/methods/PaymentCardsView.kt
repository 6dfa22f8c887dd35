/*
 * Declares the calls the card presenter makes on its screen.
 */
package payment.methods

import app.mvp.CaptchaView as BaseCaptchaView
import billing.PaymentMethod

interface PaymentCardsView : BaseCaptchaView {
  fun showProgress(show: Boolean)
  fun setAddCardVisible(visible: Boolean)
  fun showCards(cards: List<PaymentMethod>)
}
