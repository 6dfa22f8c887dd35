/*
 * Email screen view: loading toggle and pre-filled address.
 */
package app.loyalty

import app.mvp.LoadingView

interface LoyaltyEmailView: LoadingView {
    fun setLoading(isLoading: Boolean)
    fun showEmail(email: String)
}
