/*
 * Buys a certificate through the loyalty repository and reports the outcome to the view.
 * buyCertificate subscribes this presenter as the observer, and each emitted id goes to
 * onPurchaseResult. There, -1 means failure and any other value becomes the coupon id.
 * showPurchasedCoupon then asks the view to open that coupon.
 */
package certificates

import app.mvp.BaseLoadPresenter
import app.mvp.subscribeWith
import app.rx.SubscriptionManager
import chat2.LoyaltyRepository

class CertificatePurchasePresenter<View : CertificatePurchaseView> constructor(
        private val usecases: LoyaltyRepository,
        processor: SubscriptionManager
) : BaseLoadPresenter<View, Long>(processor), CertificatePurchaseContract<View> {

    private var certificateId: Long = -1L
    private var couponId: Long = -1L

    override fun setCouponId(couponId: Long) {
        this.couponId = couponId
    }

    override fun setCertificateId(certificateId: Long) {
        this.certificateId = certificateId
    }

    fun buyCertificate() {
        addSubscription(subscribeWith(usecases.buyCertificate(certificateId), this))
    }

    override fun onNext(result: Long) {
        onPurchaseResult(result)
    }

    fun onPurchaseResult(result: Long) {
        // A result of -1 only shows the error and leaves couponId unchanged.
        if (result == -1L) { // error
            getView()?.showPurchaseError()
        } else {
            couponId = result
            getView()?.showPurchaseSuccess(couponId)
        }
    }

    /**
     * Before a successful purchase, this passes -1 or whatever coupon id was set earlier.
     */
    fun showPurchasedCoupon() {
        getView()?.showCoupon(couponId)
    }
}
