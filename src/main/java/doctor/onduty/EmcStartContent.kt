/*
 * Chooses the EMC start screen's layout from the screen state and hands each dashboard callback to
 * a small wrapper built around the view model. In the shown state, the dashboard and the optional
 * doctor-on-duty sheet share one remembered height. The sheet writes its size into that height,
 * and the dashboard turns it into bottom padding so the list can scroll past the sheet. The caller
 * passes in the pull-to-refresh, list and sheet-height states, so this function holds only the
 * online-sheet height.
 */
package doctor.onduty

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import app.home.state.DashboardViewModel
import app.home.state.ScreenState
import app.ui.composables.Loading
import app.ui.composables.ScreenShown
import app.ui.compose2.ErrorStateLayout
import compose.ext.toDpFromInt

/**
 * The EMC start screen's body for one [state]: the dashboard with the doctor-on-duty sheet over
 * it, the loading placeholders, or the error with a retry. Every user action goes to [viewModel].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EmcStartContent(
    state: ScreenState,
    viewModel: DashboardViewModel,
    pullToRefreshState: PullToRefreshState,
    sheetHeight: MutableIntState,
    listState: LazyListState,
) {
    // The shown and loading branches match by type and carry data, while the error branch matches
    // by equality and carries nothing.
    when (state) {
        is ScreenState.ScreenShownState -> Box {
            // Height of the doctor-on-duty sheet, so the list's end stays above it.
            val onlineSheetHeight = remember { mutableIntStateOf(0) }
            // Each callback is a fresh wrapper object built around viewModel on every
            // recomposition of this branch, so callers see a new function instance each time.
            ScreenShown(
                state = state,
                pullToRefreshState = pullToRefreshState,
                vpnIconBottom = sheetHeight,
                bottomPadding = toDpFromInt(onlineSheetHeight.intValue),
                lazyListState = listState,
                onMembershipStatusClicked = EmcStartOnConfirm(viewModel),
                onVpnIconClicked = EmcStartOnInfoClick(viewModel),
                onSosClicked = EmcStartOnLaterClick(viewModel),
                onVisitBookingClicked = EmcStartOnPhoneClick(viewModel),
                onOnlineBookingClicked = EmcStartOnCallDoctorClick(viewModel),
                onDebtBlockClicked = EmcStartOnBookClick(viewModel),
                onWidgetClicked = EmcStartOnItemSelected(viewModel),
                onStoryClicked = EmcStartOnDelayChanged(viewModel),
                onNewsAndMarketingEndReached = EmcStartOnDismiss(viewModel),
                onNewsClicked = EmcStartOnDurationChanged(viewModel),
                onMarketingCampaignClicked = EmcStartOnRangeChanged(viewModel),
                onPaginationRetry = EmcStartOnCloseClick(viewModel),
                onDoctorClicked = EmcStartOnDoctorSelected(viewModel),
                onClinicClicked = EmcStartOnClinicSelected(viewModel),
                onSwipeToDismissFeed = EmcStartOnTimeChanged(viewModel),
                onArchiveFeedClicked = EmcStartOnBackClick(viewModel),
                onFeedCardClicked = EmcStartOnFeedCardSelected(viewModel),
                onVideoChatClicked = EmcStartOnFeedCardItemSelected(viewModel),
            )
            // The sheet is composed only while the state's flag is set. Nothing else writes
            // onlineSheetHeight, so after the sheet hides, the padding keeps the last height the
            // sheet wrote.
            if (state.isOnlineDoctorSheetShown) {
                // onRepeatRequested calls the same wrapper type that onOnlineBookingClicked gets,
                // so a repeat request sends the view model what an online-booking tap sends.
                OnlineAppointmentBottomSheet(
                    state = onlineSheetHeight,
                    onDismiss = EmcStartOnHelpClick(viewModel),
                    onChatRequested = EmcStartOnCallClick(viewModel),
                    onRepeatRequested = { EmcStartOnCallDoctorClick(viewModel).invoke() },
                    onChangeState = EmcStartCancelCountdownRef(viewModel),
                )
            }
        }

        is ScreenState.LoadingState -> Loading(state)

        // The error state carries no data, so the layout gets only a retry callback routed to the
        // view model.
        ScreenState.ErrorState -> ErrorStateLayout(onRetry = EmcStartOnRetry(viewModel))
    }
}
