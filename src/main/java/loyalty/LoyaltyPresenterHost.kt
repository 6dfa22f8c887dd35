package loyalty

import app.mvp.ErrorHandlingPresenter
import app.rx.SubscriptionManager
import app.user.UserIdSource
import auth.presenter.LogoutPresenter
import chat2.PatientClinicsApi

/**
 * All three delegates share one SubscriptionManager. The getters always return the same instances,
 * so callers act on shared state.
 */
class LoyaltyPresenterHost(
    userLoggedIdProvider: UserIdSource,
    usecases: PatientClinicsApi,
    processor: SubscriptionManager
) : ErrorHandlingPresenter<Any>() {
    private val loyaltyDetailsDelegate = LoyaltyDetailsPresenter<LoyaltyDetailsView>(processor = processor)
    private val logoutDelegate = LogoutPresenter<Any>(usecases, processor)
    private val addToGPayDelegate = LoyaltyWalletPresenter<LoyaltyWalletView>(processor = processor, userIdSource = userLoggedIdProvider)

    /**
     * Logout is forwarded to the logout delegate.
     */
    override fun performLogout() {
        logoutDelegate.onPerformLogout()
    }

    fun getLoyaltyDetailsDelegate(): LoyaltyDetailsPresenter<LoyaltyDetailsView> {
        return loyaltyDetailsDelegate
    }

    fun getLogoutDelegate(): LogoutPresenter<Any> {
        return logoutDelegate
    }

    fun getAddToGPayDelegate(): LoyaltyWalletPresenter<LoyaltyWalletView> {
        return addToGPayDelegate
    }
}
