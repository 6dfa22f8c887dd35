/*
 * Groups the presenters a loyalty screen needs: details loading, logout and wallet handling, all
 * built on one SubscriptionManager. The delegates are public so the screen reaches them directly,
 * and performLogout forwards to the logout delegate.
 */
package loyalty

import app.mvp.ErrorHandlingPresenter
import app.rx.SubscriptionManager
import app.user.UserIdSource
import auth.presenter.LogoutPresenter
import chat2.PatientClinicsApi

class LoyaltyPresenterHost(
    userLoggedIdProvider: UserIdSource,
    usecases: PatientClinicsApi,
    processor: SubscriptionManager
) : ErrorHandlingPresenter<Any>() {
    val loyaltyDetailsDelegate = LoyaltyDetailsPresenter<LoyaltyDetailsView>(processor = processor)
    val logoutDelegate = LogoutPresenter<Any>(usecases, processor)
    val addToGPayDelegate = LoyaltyWalletPresenter<LoyaltyWalletView>(processor = processor, userLoggedIdProvider = userLoggedIdProvider)

    override fun performLogout() {
        logoutDelegate.onPerformLogout()
    }
}
