/*
 * Joins a program-info loader and a logout helper for the loyalty info screen, both built on one
 * SubscriptionManager; performLogout is forwarded to the logout delegate.
 */
package loyalty

import app.mvp.ErrorHandlingPresenter
import app.rx.SubscriptionManager
import chat2.PatientClinicsApi
import auth.presenter.LogoutPresenter

class LoyaltyInfoPresenter(
        usecases: PatientClinicsApi,
        processor: SubscriptionManager
) : ErrorHandlingPresenter<Any>() {

    val loyaltyInfoDelegate = LoyaltyProgramInfoPresenter<LoyaltyRulesView>(processor)
    val logoutDelegate = LogoutPresenter<Any>(usecases, processor)

    override fun performLogout() {
        logoutDelegate.onPerformLogout()
    }

}
