/*
 * Display calls for a loyalty program's rules and its description.
 */
package loyalty

import app.mvp.LoadingView

interface LoyaltyRulesView : LoadingView {
    fun showRules(title: String?, text: String?)
    fun showDescription(title: String?, text: String?)
}
