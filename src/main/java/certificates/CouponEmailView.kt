/*
 * Gives the coupon email screen a loading switch on top of LoadingView.
 */
package certificates

import app.mvp.LoadingView

interface CouponEmailView : LoadingView {

    fun setLoading(isLoading: Boolean)
}
