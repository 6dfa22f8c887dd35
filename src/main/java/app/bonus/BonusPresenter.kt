/*
 * Builds three delegates from the two constructor dependencies and forwards logout to the logout
 * delegate.
 */
package app.bonus

import promo.ShareImageView
import promo.PromoCodeView
import auth.presenter.LogoutPresenter
import chat2.PatientClinicsApi
import app.mvp.ErrorHandlingPresenter
import promo.PromoCodePresenter
import promo.ShareImagePresenter
import app.rx.SubscriptionManager

class BonusPresenter(
  usecases: PatientClinicsApi,
  processor: SubscriptionManager
) : ErrorHandlingPresenter<Any>() {
  override fun performLogout() {
    logoutDelegate.onPerformLogout()
  }

  /**
   * The fragment reads promoCode from this delegate for the share text, and calls saveBitmap on
   * the image delegate when sharing.
   */
  val bonusDelegate = PromoCodePresenter<PromoCodeView>(usecases, processor)
  val bonusPromoGeneratorDelegate = ShareImagePresenter<ShareImageView>(processor)
  val logoutDelegate =
    LogoutPresenter<Any>(
      usecases, processor)

}
