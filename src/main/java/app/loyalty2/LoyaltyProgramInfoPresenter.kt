/*
 * Pairs a LoyaltyInfoPresenter, which loads program info for LoyaltyInfoView, with a
 * LogoutPresenter. Both share one SubscriptionManager, and performLogout is handed to the logout
 * delegate.
 */
package app.loyalty2

import app.loyalty.LoyaltyInfoPresenter
import app.mvp.ErrorHandlingPresenter
import app.rx.SubscriptionManager
import auth.presenter.LogoutPresenter
import chat2.LoyaltyRepository2
import chat2.PatientClinicsApi
import app.loyalty.LoyaltyInfoView

class LoyaltyProgramInfoPresenter(
    usecases: PatientClinicsApi,
    customUsecases: LoyaltyRepository2,
    processor: SubscriptionManager,
) : ErrorHandlingPresenter<Any>() {

    val loyaltyProgramInfoDelegate = LoyaltyInfoPresenter<LoyaltyInfoView>(customUsecases, processor)
    val logoutDelegate = LogoutPresenter<Any>(usecases = usecases, processor = processor)

    override fun performLogout() {
        logoutDelegate.onPerformLogout()
    }
}
