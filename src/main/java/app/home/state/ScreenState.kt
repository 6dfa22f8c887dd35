/*
 * Describes the home screen as shown, loading or failed.
 */
package app.home.state

import app.booking.state3.FeedBlockState
import kotlinx.collections.immutable.ImmutableList

sealed class ScreenState {

    /**
     * The status block and both widget lists are always present, while the debt, stories, news and
     * marketing, and feed blocks are nullable and may be missing.
     */
    data class ScreenShownState(
        val statusBlockState: MembershipStatusBlockState,
        val debtBlockState: DebtBlockState?,
        val widgetsLane: ImmutableList<WidgetWithBadge>,
        val widgetsBlock: ImmutableList<WidgetWithBadge>,
        val storiesBlockState: StoriesBlockState?,
        val newsAndMarketingBlockState: NewsAndMarketingBlockState?,
        val feedBlockState: FeedBlockState?,
        val isBlockingLoading: Boolean,
        val isOnlineDoctorSheetShown: Boolean
    ) : ScreenState()

    /**
     * Carries one flag for each nullable block of the shown state, with no block data.
     */
    data class LoadingState(
        val isDebtBlockShown: Boolean,
        val isStoriesBlockShown: Boolean,
        val isNewsAndMarketingBlockShown: Boolean,
        val isFeedBlockShown: Boolean
    ) : ScreenState()

    data object ErrorState : ScreenState()
}
