/*
 * Sends a coupon to an email address through the loyalty repository and drives the view's loading
 * indicator. The indicator turns on when the request starts, and turns off when a result arrives
 * or when an error occurs. setCouponId must run first, or the request carries -1.
 */
package certificates

import app.mvp.BaseLoadPresenter
import app.mvp.subscribeWith
import app.rx.SubscriptionManager
import chat2.LoyaltyRepository

class CouponEmailPresenter<View : CouponEmailView> constructor(
        private val usecases: LoyaltyRepository,
        processor: SubscriptionManager
) : BaseLoadPresenter<View, Unit>(processor), CouponEmailContract<View> {

    private var couponId: Long = -1L

    override fun setCouponId(couponId: Long) {
        this.couponId = couponId
    }

    fun sendCouponToEmail(email: String) {
        addSubscription(subscribeWith(usecases.sendCoupon(email, couponId), this))

        getView()?.setLoading(true)
    }

    override fun onNext(result: Unit) {
        getView()?.setLoading(false)
    }

    /**
     * The base error handling runs first, then the indicator is cleared so the view does not stay
     * in loading.
     */
    override fun showError(error: Throwable) {
        super.showError(error)
        getView()?.setLoading(false)
    }
}
