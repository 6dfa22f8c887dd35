package app.coupon.send

import app.mvp.ErrorHandlingPresenter
import app.rx.SubscriptionManager as SubscriptionSwitch
import auth.presenter.LogoutPresenter
import certificates.CouponEmailPresenter
import chat2.PatientClinicsApi as CallUseCases
import chat2.LoyaltyRepository2 as LoyaltyCustomUseCases
import certificates.CouponEmailView

/**
 * Presenter for the send-coupon screen that holds a coupon-email delegate and a logout delegate.
 * The fragment calls the email delegate directly, and performLogout forwards to the logout
 * delegate. The constructor parameter types are the import aliases, not the underlying class
 * names.
 */
class CouponSendPresenter(
    usecases: CallUseCases,
    customUsecases: LoyaltyCustomUseCases,
    processor: SubscriptionSwitch
) : ErrorHandlingPresenter<Any>() {
    val couponSendDelegate = CouponEmailPresenter<CouponEmailView>(customUsecases, processor)
    val logoutDelegate = LogoutPresenter<Any>(usecases, processor)

    override fun performLogout() {
        logoutDelegate.onPerformLogout()
    }
}
