/*
 * A Compose scaffold driven by a Koin view model. vmUiScaffoldWithBottomSheet renders each
 * ScreenState, shows the sheet that a ReferralNavigation asks for, and routes effects to the
 * snackbar. User actions become UserEvent values sent through viewModel.onEvent; paging, retries,
 * back and opening a referral all go that way. The referral details sheet gets the same snackbar
 * host, so its messages appear on this screen.
 */
package referrals.archived.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import app.navigation.destinations.Destinations.Medical.Referrals.Details.ArchivedReferralsMainList
import app.navigation4.NavigationBar
import app.navigation4.backButton
import app.referral.ui.ReferralDetailsBottomSheet
import app.ui.compose2.ErrorStateLayout
import archived.referrals.state.ArchivedReferralsViewModelBase
import archived.referrals.state.ArchivedReferralsViewModelBase.ReferralEffect
import archived.referrals.state.ArchivedReferralsViewModelBase.ReferralEvent.UserEvent
import archived.referrals.state.ArchivedReferralsViewModelBase.ReferralNavigation
import archived.referrals.state.ScreenState
import common.R
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import screen.navigation.vmUiScaffoldWithBottomSheet
import torrenix.EmptyPlaceholder
import torrenix.ListShown
import ui.kit.input.AppTheme

/** The archived referrals of a health plan: a paged list; a referral opens its details sheet. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ArchivedReferralsScreen(destination: ArchivedReferralsMainList, bottomSheetState: SheetState) {
    // Remembered, so the same host survives recomposition. Both the effect handler and the details
    // sheet post to it.
    val snackbarHostState = remember { SnackbarHostState() }
    // The destination (with the plan's connection data) is the view model's Koin parameter.
    val viewModel: ArchivedReferralsViewModelBase = koinViewModel(parameters = { parametersOf(destination) })
    // The error effect shows its message through the snackbar. The sheet content opens the
    // referral details sheet with the referral, its connection data and whether it is archived.
    vmUiScaffoldWithBottomSheet(
        viewModel = viewModel,
        bottomSheetState = bottomSheetState,
        snackbarHostState = snackbarHostState,
        onEffect = { effect ->
            when (effect) {
                is ReferralEffect.ShowGeneralError -> snackbarHostState.showSnackbar(effect.message)
            }
        },
        topBar = {
            NavigationBar(AppTheme.TopBar, stringResource(R.string.archive), backButton { viewModel.onEvent(UserEvent.OnBackClicked) })
        },
        sheetContent = { sheet ->
            when (sheet) {
                is ReferralNavigation.ReferralDetails ->
                    ReferralDetailsBottomSheet(sheet.medicalReferral, sheet.connectionData, snackbarHostState, sheet.isArchived)
            }
        },
    ) { state ->
        when (state) {
            is ScreenState.ListShownState -> ListShown(
                state,
                onBottomReached = { viewModel.onEvent(UserEvent.OnBottomListReached) },
                onRetry = { viewModel.onEvent(UserEvent.OnRetryClicked) },
                onReferralClicked = { viewModel.onEvent(UserEvent.OnReferralClicked(it)) },
            )
            // The full-screen retry sends the same OnRetryClicked event as the list's own retry.
            ScreenState.ErrorState -> ErrorStateLayout(onRetry = { viewModel.onEvent(UserEvent.OnRetryClicked) })
            // An empty archive shows the placeholder, with no retry action.
            ScreenState.EmptyPlaceholderState -> EmptyPlaceholder()
        }
    }
}
