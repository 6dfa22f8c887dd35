/*
 * View that renders the loyalty program information as one string.
 */
package app.loyalty

import app.mvp.LoadingView

interface LoyaltyInfoView: LoadingView {
    fun showInfo(info: String)
}
