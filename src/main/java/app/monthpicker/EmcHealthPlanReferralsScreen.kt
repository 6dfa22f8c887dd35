package app.monthpicker

import android.app.Activity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.SheetState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.locale.LocaleProvider
import common.R
import app.monthpicker.ZoneIdProvider
import destinations.Destination
import screen.navigation.vmUiScaffoldWithBottomSheet
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf
import presentation.ContentState
import presentation.EmcHealthPlanReferralsViewModel
import presentation.EmcHealthPlanReferralsViewModel.Action
import presentation.EmcHealthPlanReferralsViewModel.Event
import presentation.EmcHealthPlanReferralsViewModel.Sheet
import presentation.ToolbarState
import referraldetails.ReferralDetailsSheet
import referralscontent.EmcHealthPlanReferralsContent
import referralscontent.ReferralsEmpty
import referralscontent.ReferralsLoading
import referralscontent.ReferralsUnavailable
import results.ResultCodes
import routing.Router
import ui.kit.input.UiKit
import ui.kit.input.iconPrimary
import app.navigation4.NavigationBar
import app.navigation4.backButton as backNavigationIcon
import widgets.BadgeAlignment
import widgets.CornerBadge
import app.ui.compose2.ErrorStateLayout

@OptIn(ExperimentalMaterial3Api::class, ExperimentalAnimationApi::class)
@Composable
fun EmcHealthPlanReferralsScreen(
    destination: Destination.Emc.HealthPlan.Referrals,
    bottomSheetState: SheetState,
) {
    // Remembered so queued messages survive recomposition. The same host is shared with the
    // details sheet.
    val snackbarHostState = remember { SnackbarHostState() }
    val localeProvider: LocaleProvider = koinInject()
    val zoneIdProvider: ZoneIdProvider = koinInject()
    val router: Router = koinInject()
    // The composition's context must be an Activity here, or this cast throws.
    val activity = LocalContext.current as Activity
    // The destination is handed to the view model as a Koin parameter. The instance is kept for
    // the view model owner, not per recomposition.
    val viewModel: EmcHealthPlanReferralsViewModel = koinViewModel(parameters = { parametersOf(destination) })
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // Only the result code from ResultCodes.expectedResultCode reaches the view model;
        // cancelled or other results are dropped.
        if (it.resultCode == ResultCodes.expectedResultCode(activity)) {
            viewModel.onAction(Action.Ui.OnResultReceived)
        }
    }
    // SideEffect runs after every successful recomposition, so OnScreenShown is sent each time
    // this screen recomposes, not once per visit.
    SideEffect { viewModel.onAction(Action.Ui.OnScreenShown) }

    vmUiScaffoldWithBottomSheet(
        viewModel = viewModel,
        bottomSheetState = bottomSheetState,
        snackbarHostState = snackbarHostState,
        onEffect = { event ->
            if (event is Event.ShowMessage) {
                // showSnackbar suspends until the snackbar is dismissed or times out. Events other
                // than ShowMessage are ignored here.
                snackbarHostState.showSnackbar(event.message)
            }
        },
        topBar = { state ->
            NavigationBar(
                UiKit.ToolbarStyle,
                stringResource(R.string.emcmos_health_plan_title),
                backNavigationIcon { viewModel.onAction(Action.Ui.OnBackClicked) },
                false,
            ) {
                when (state.toolbar) {
                    // The filter button and its badge are shown only while the toolbar is Visible.
                    ToolbarState.Hidden -> Unit
                    is ToolbarState.Visible -> {
                        IconButton(onClick = { viewModel.onAction(Action.Ui.OnFilterClicked) }) {
                            Box {
                                Icon(
                                    painterResource(R.drawable.uikit_ic_arc),
                                    null,
                                    tint = UiKit.Colors.iconPrimary(),
                                )
                                // The when branch already matched Visible on this same state, so
                                // this cast holds; it is explicit because the smart cast is not
                                // applied to state.toolbar.
                                if ((state.toolbar as ToolbarState.Visible).hasBadge) {
                                    CornerBadge(8.dp, 2.dp, BadgeAlignment.End)
                                }
                            }
                        }
                    }
                }
            }
        },
        sheetContent = { sheet ->
            when (sheet) {
                is Sheet.MonthPicker -> {
                    MonthPickerSheet(sheet.date, sheet.days, sheet.months) {
                        // Picking a month in the sheet sends the same action as onMonthSelected in
                        // the loaded content.
                        viewModel.onAction(Action.Ui.Calendar.OnMonthSelected(it))
                    }
                }
                is Sheet.ReferralDetails -> {
                    ReferralDetailsSheet(sheet.referral, sheet.details, snackbarHostState, sheet.isEnabled)
                }
            }
        },
    ) { state ->
        updateTransition(state.contentState, label = null).AnimatedContent(contentKey = { it::class }) { contentState ->
            when (contentState) {
                is ContentState.Loaded -> {
                    // Getters are re-created only when the current locale or zone changes
                    val localeGetter = remember(localeProvider.locale) { { localeProvider.locale } }
                    val zoneIdGetter = remember(zoneIdProvider.zoneId) { { zoneIdProvider.zoneId } }
                    // Remembered without keys so the lambda instances stay stable across
                    // recompositions. They are created again whenever the content switches away
                    // from Loaded and back.
                    val onListViewSelected = remember { { viewModel.onAction(Action.Ui.OnListViewSelected) } }
                    val onCalendarViewSelected = remember { { viewModel.onAction(Action.Ui.OnCalendarViewSelected) } }
                    val onArchiveClicked = remember { { viewModel.onAction(Action.Ui.OnArchiveClicked) } }
                    val onFilterSelected = remember { { filter: Any? -> viewModel.onAction(Action.Ui.OnFilterSelected(filter)) } }
                    val onArchiveMessageClosed = remember { { viewModel.onAction(Action.Ui.OnArchiveMessageClosed) } }
                    val onRetryClicked = remember { { viewModel.onAction(Action.Ui.OnRetryClicked) } }
                    val onReferralClicked = remember {
                        { referral: Any -> viewModel.onAction(Action.Ui.OnReferralClicked(referral)) }
                    }
                    // The view model is told about the click before the router opens the service,
                    // and the launcher passed along brings the result back to the callback above.
                    val onServiceClicked = remember {
                        { service: Any ->
                            viewModel.onAction(Action.Ui.OnServiceClicked(service.id))
                            router.navigate(
                                Router.Command.OpenForResult(
                                    launcher,
                                    service.id,
                                    "\u041f\u043b\u0430\u043d \u0437\u0434\u043e\u0440\u043e\u0432\u044c\u044f",
                                ),
                            )
                        }
                    }
                    val onMonthSelected = remember {
                        { month: java.time.YearMonth -> viewModel.onAction(Action.Ui.Calendar.OnMonthSelected(month)) }
                    }
                    val onDateSelected = remember {
                        { date: java.time.LocalDate -> viewModel.onAction(Action.Ui.Calendar.OnDateSelected(date)) }
                    }
                    val onMonthClicked = remember { { viewModel.onAction(Action.Ui.Calendar.OnMonthClicked) } }
                    val onCalendarCollapsed = remember { { viewModel.onAction(Action.Ui.Calendar.OnCollapsed) } }
                    EmcHealthPlanReferralsContent(
                        contentState,
                        localeGetter,
                        zoneIdGetter,
                        onListViewSelected,
                        onCalendarViewSelected,
                        onArchiveClicked,
                        onFilterSelected,
                        onArchiveMessageClosed,
                        onRetryClicked,
                        onReferralClicked,
                        onServiceClicked,
                        onMonthSelected,
                        onDateSelected,
                        onMonthClicked,
                        onCalendarCollapsed,
                    )
                }
                is ContentState.Stub.Loading -> ReferralsLoading()
                // Empty, Unavailable and Error are matched by equality, Loading by type.
                ContentState.Stub.Empty -> ReferralsEmpty()
                ContentState.Stub.Unavailable -> ReferralsUnavailable()
                ContentState.Stub.Error -> {
                    // This callback is remembered only inside the Error branch, so a fresh
                    // instance is made each time the screen enters Error.
                    val onRetry = remember { { viewModel.onAction(Action.Ui.OnRetryClicked) } }
                    ErrorStateLayout(onRetry = onRetry)
                }
            }
        }
    }
}
