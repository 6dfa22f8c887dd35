/*
 * A loading view for one offer item: sets its text, shows details.
 */
package loyalty

import app.mvp.LoadingView

interface LoyaltyOfferItemView : LoadingView {
    fun setText(text: String?)

    fun showDetails()
}
