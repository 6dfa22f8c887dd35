/*
 * Returns a state's selectedTab, so animated content keys on the tab alone.
 */
package referrals.ui.states

import app.referrals.state.ReferralContentState

object SelectedTabGetter : Function1<ReferralContentState.TabsShownState, Any> {
    override fun invoke(it: ReferralContentState.TabsShownState) = it.selectedTab
}
