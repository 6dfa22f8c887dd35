package loyalty.bonus

import app.mvp.ErrorHandlingPresenter
import app.rx.SubscriptionManager
import auth.presenter.LogoutPresenter
import chat2.PatientClinicsApi
import app.payment.presenter.BonusPointsPresenter
import app.payment.presenter.PaymentInfoPresenter

/**
 * Holds the delegates the fragment calls directly. All three share the same processor.
 */
class PaymentCardPresenter(
    usecases: PatientClinicsApi,
    processor: SubscriptionManager
) : ErrorHandlingPresenter<Any>() {

    val paymentCardHandlerDelegate = PaymentInfoPresenter<Any>(usecases, processor)
    val bonusPointsHoldDelegate = BonusPointsPresenter<Any>(processor)

    val logoutDelegate = LogoutPresenter<Any>(usecases, processor)

    /**
     * Logout is handled entirely by logoutDelegate.
     */
    override fun performLogout() {
        logoutDelegate.onPerformLogout()
    }
}
