/*
 * Draws a two-tab referral screen. A tab row's selection comes from the class stored in the
 * state's selectedTab, and animated content below it shows either the referral list or the
 * calendar. Tab clicks only call the supplied callbacks, so the view switches only when the caller
 * passes a state with a different selectedTab. All other callbacks pass unchanged to the list or
 * calendar child.
 */
package referrals.ui.states

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.medical.VisitType
import app.referrals.state.EventListState
import app.referrals.state.ReferralContentState
import app.referrals.state.ReferralListState
import app.referrals.state.ReferralTabState
import calendar.CalendarView
import java.time.LocalDate
import java.time.YearMonth
import java.time.ZoneId
import java.util.Locale
import ui.kit.input.AppTheme
import ui.kit.input.accent
import ui.kit.input.disabledGray
import ui.kit.input.white

/**
 * Nothing is remembered here, so what is shown depends entirely on the passed state and callbacks.
 */
@Composable
fun showReferralTabs(
    state: ReferralContentState.TabsShownState,
    currentLocale: () -> Locale,
    currentZoneId: () -> ZoneId,
    onListViewSelected: () -> Unit,
    onCalendarViewSelected: () -> Unit,
    onArchiveMessageClosed: () -> Unit,
    onFilterClicked: (VisitType?) -> Unit,
    onBottomReached: () -> Unit,
    onRetryClicked: () -> Unit,
    onReferralClicked: (ReferralListState.MedicalReferral) -> Unit,
    onEventClicked: (EventListState.Event) -> Unit,
    onSelectedMonthUpdated: (YearMonth) -> Unit,
    onDateSelected: (LocalDate) -> Unit,
    onSelectMonthClicked: () -> Unit,
    onCalendarCollapsed: () -> Unit
) {
    Column(Modifier) {
        // Maps the selected tab class to a position, for example CalendarViewState to 1. Any other
        // class throws, so a new tab type needs a branch here and in the TabRow mapping below. The
        // indicator uses this index to pick its tab position.
        val selectedTabIndex = when (state.selectedTab) {
            ReferralTabState.ListState::class -> 0
            ReferralTabState.CalendarViewState::class -> 1
            else -> throw IllegalStateException("Unexpected selected tab: ${state.selectedTab}")
        }
        // This repeats the same when as the index above, so the two mappings must stay identical
        // or the indicator and the selected tab disagree.
        TabRow(
            selectedTabIndex = when (state.selectedTab) {
                ReferralTabState.ListState::class -> 0
                ReferralTabState.CalendarViewState::class -> 1
                else -> throw IllegalStateException("Unexpected selected tab: ${state.selectedTab}")
            },
            modifier = Modifier.background(AppTheme.shapes.white()),
            containerColor = AppTheme.shapes.white(),
            indicator = { tabPositions ->
                TabRowDefaults.Indicator(
                    Modifier.tabIndicatorOffset(tabPositions[selectedTabIndex]),
                    1.dp,
                    AppTheme.shapes.accent()
                )
            },
            divider = {}, // No divider
            tabs = {
                Tab(
                    selected = state.selectedTab == ReferralTabState.ListState::class,
                    onClick = onListViewSelected,
                    selectedContentColor = AppTheme.shapes.accent(),
                    unselectedContentColor = AppTheme.shapes.disabledGray(),
                    icon = {
                        Text("My medical referrals")
                    }
                )
                Tab(
                    selected = state.selectedTab == ReferralTabState.CalendarViewState::class,
                    onClick = onCalendarViewSelected,
                    selectedContentColor = AppTheme.shapes.accent(),
                    unselectedContentColor = AppTheme.shapes.disabledGray(),
                    icon = {
                        Text("Visit calendar")
                    }
                )
            }
        )
        // Content is keyed by SelectedTabGetter, so only a change of selectedTab counts as new
        // content and animates. State changes within one tab, such as more list items, redraw in
        // place without a switch animation.
        updateTransition(state, null).AnimatedContent(contentKey = SelectedTabGetter) {
            // Any class other than ListState falls through to the calendar, so unlike the index
            // mapping above this branch never throws.
            when (it.selectedTab) {
                ReferralTabState.ListState::class -> {
                    ListState(
                        it.listState,
                        onArchiveMessageClosed,
                        onFilterClicked,
                        onBottomReached,
                        onRetryClicked,
                        onReferralClicked
                    )
                }

                else -> CalendarView(
                    currentLocale,
                    currentZoneId,
                    it.calendarState,
                    onSelectedMonthUpdated,
                    onSelectMonthClicked,
                    onCalendarCollapsed,
                    onDateSelected,
                    onRetryClicked,
                    onEventClicked,
                    onReferralClicked
                )
            }
        }
    }
}
