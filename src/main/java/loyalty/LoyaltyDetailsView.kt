/*
 * Calls the loyalty details presenter makes to render a member's card, discount, bonus points,
 * status and terms prompt.
 */
package loyalty

import app.mvp.LoadingView

interface LoyaltyDetailsView : LoadingView {
    fun showStatus(status: String?, isDiscountEnabled: Boolean)
    fun setCardVisible(show: Boolean)
    fun showCardNumber(number: String?)
    fun showExpiryDate(date: String?)

    fun showDiscount(percent: Int?, isDiscountEnabled: Boolean)
    fun showBonusPoints(show: Boolean, points: Int, expireAt: String?)
    fun showTermsAcceptance()
}
