/*
 * View callback that shows a loaded promo code.
 */
package promo

import app.mvp.LoadingView

interface PromoCodeView: LoadingView {

    fun showPromoCode(code: String)
}
