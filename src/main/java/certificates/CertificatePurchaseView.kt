/*
 * Lists the purchase screen's responses: a success with the new coupon id, a failure, and opening
 * a coupon.
 */
package certificates

import app.mvp.LoadingView

interface CertificatePurchaseView : LoadingView {

    fun showPurchaseSuccess(couponId: Long)

    fun showPurchaseError()

    fun showCoupon(couponId: Long)
}
