/*
 * Bundles the payment screen's logic into three public delegates built from the same use cases and
 * subscription manager: payment info, bonus points hold and logout. The fragment calls the
 * delegates directly instead of going through this presenter.
 */
package loyalty.bonus

import payment.ui.PaymentMethodsView
import payment.ui.LoyaltyView
import app.mvp.ErrorHandlingPresenter
import app.rx.SubscriptionManager
import auth.presenter.LogoutPresenter
import chat2.PatientClinicsApi
import app.payment.presenter.BonusPointsPresenter
import app.payment.presenter.PaymentInfoPresenter

class PaymentCardPresenter(
    usecases: PatientClinicsApi,
    processor: SubscriptionManager
) : ErrorHandlingPresenter<Any>() {

    val paymentCardHandlerDelegate = PaymentInfoPresenter<PaymentMethodsView>(usecases, processor)
    val bonusPointsHoldDelegate = BonusPointsPresenter<LoyaltyView>(processor)

    val logoutDelegate = LogoutPresenter<Any>(usecases, processor)

    /**
     * Logout requests are passed to the logout delegate.
     */
    override fun performLogout() {
        logoutDelegate.onPerformLogout()
    }
}
