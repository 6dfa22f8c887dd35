/*
 * Describes the referral content as either both tab states with the selected tab and connection
 * data, or one of four message states, where only ArchivedReferralsOnlyState carries connection
 * data.
 */
package app.referrals.state

import app.connection.ConnectionData
import kotlin.reflect.KClass

sealed class ReferralContentState {

    data class TabsShownState(
        val listState: ReferralTabState.ListState,
        val calendarState: ReferralTabState.CalendarViewState,
        val selectedTab: KClass<out ReferralTabState>,
        val connectionData: ConnectionData,
    ) : ReferralContentState()

    sealed class ReferralMessageState : ReferralContentState() {

        data object LoadingState : ReferralMessageState()

        data object ErrorState : ReferralMessageState()

        data object NoReferralsState : ReferralMessageState()

        data class ArchivedReferralsOnlyState(
            val connectionData: ConnectionData,
        ) : ReferralMessageState()
    }
}
