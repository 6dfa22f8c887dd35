/*
 * View contract for screens that show up to two service names and a price range, on top of
 * CaptchaView.
 */
package appointment

import app.mvp.CaptchaView

interface ServicePriceView : CaptchaView {

    fun showServiceNames(firstServiceName: String?, secondServiceName: String?)

    /**
     * Either price bound, the discount and the currency may be null.
     */
    fun showPriceRange(minPrice: Int?,
                       maxPrice: Int?,
                       isOms: Boolean,
                       discount: String?,
                       isShowPrices: Boolean,
                       currency: String?)
}
