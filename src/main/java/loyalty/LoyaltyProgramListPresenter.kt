/*
 * Pairs the program list delegate with a logout delegate built from the same subscription manager,
 * and routes performLogout to the logout delegate.
 */
package loyalty

import app.mvp.ErrorHandlingPresenter
import app.rx.SubscriptionManager
import auth.presenter.LogoutPresenter
import chat2.PatientClinicsApi

class LoyaltyProgramListPresenter(
    usecases: PatientClinicsApi,
    processor: SubscriptionManager
) : ErrorHandlingPresenter<Any>() {

    val loyaltyProgramListDelegate = LoyaltyProgramListDelegate<LoyaltyProgramListView>(processor)
    val logoutDelegate = LogoutPresenter<Any>(usecases, processor)

    override fun performLogout() {
        logoutDelegate.onPerformLogout()
    }
}
