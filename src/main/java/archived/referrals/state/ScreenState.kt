/*
 * A screen shows exactly one of three states: a list of referral items, an error, or an empty
 * placeholder.
 */
package archived.referrals.state

import app.referrals.state.ReferralListState

sealed class ScreenState {
    data class ListShownState(val listItems: List<ReferralListState>) : ScreenState()

    data object ErrorState : ScreenState()
    data object EmptyPlaceholderState : ScreenState()
}
