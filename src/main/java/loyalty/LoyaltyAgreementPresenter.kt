/*
 * Holds the agreement delegate that the fragment drives and a logout delegate, both sharing one
 * subscription manager; performLogout forwards to the logout delegate.
 */
package loyalty

import app.mvp.ErrorHandlingPresenter
import app.rx.SubscriptionManager
import auth.presenter.LogoutPresenter
import chat2.PatientClinicsApi

class LoyaltyAgreementPresenter(usecases: PatientClinicsApi, processor: SubscriptionManager) :
    ErrorHandlingPresenter<Any>() {

    val loyaltyAgreementDelegate = LoyaltyAgreementDelegate<LoyaltyOfferItemView>(processor)

    val logoutDelegate = LogoutPresenter<Any>(usecases, processor)

    override fun performLogout() = logoutDelegate.onPerformLogout()
}
