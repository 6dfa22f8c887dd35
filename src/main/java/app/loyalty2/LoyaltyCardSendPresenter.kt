/*
 * Two delegates share one SubscriptionManager. LoyaltyEmailPresenter takes the fragment's send
 * calls, and LogoutPresenter serves performLogout.
 */
package app.loyalty2

import app.loyalty.LoyaltyEmailPresenter
import app.mvp.ErrorHandlingPresenter
import app.rx.SubscriptionManager
import app.user.UserIdSource
import auth.presenter.LogoutPresenter
import chat2.LoyaltyRepository2
import chat2.PatientClinicsApi
import app.loyalty.LoyaltyEmailView

class LoyaltyCardSendPresenter(
    userLoggedIdProvider: UserIdSource,
    usecases: PatientClinicsApi,
    customUsecases: LoyaltyRepository2,
    processor: SubscriptionManager,
) : ErrorHandlingPresenter<Any>() {

    val loyaltyCardSendDelegate = LoyaltyEmailPresenter<LoyaltyEmailView>(userLoggedIdProvider, customUsecases, processor)
    val logoutDelegate = LogoutPresenter<Any>(usecases = usecases, processor = processor)

    /**
     * The logout request goes to logoutDelegate, and the base presenter does no logout work
     * itself.
     */
    override fun performLogout() {
        logoutDelegate.onPerformLogout()
    }
}
