/*
 * Groups three delegates that share one subscription manager: the certificate list, the loyalty
 * card and logout. Logout requests are forwarded to the logout delegate.
 */
package app.certificates

import app.loyalty.LoyaltyCardPresenter
import app.mvp.ErrorHandlingPresenter
import app.rx.SubscriptionManager
import app.user.UserIdSource
import auth.presenter.LogoutPresenter
import chat2.LoyaltyRepository2
import chat2.PatientClinicsApi
import app.loyalty.LoyaltyCardView

class CertificatesPresenter(
    userLoggedIdProvider: UserIdSource,
    usecases: PatientClinicsApi,
    customUsecases: LoyaltyRepository2,
    processor: SubscriptionManager
) : ErrorHandlingPresenter<Any>() {

    /**
     * The fully qualified name separates this delegate from the enclosing class.
     */
    val certificatesListDelegate = app.vouchers.CertificatesPresenter<Any>(customUsecases, processor)
    val loyaltyCardDelegate = LoyaltyCardPresenter<LoyaltyCardView>(userLoggedIdProvider, customUsecases, processor)
    val logoutDelegate = LogoutPresenter<Any>(usecases, processor)

    override fun performLogout() = logoutDelegate.onPerformLogout()
}
