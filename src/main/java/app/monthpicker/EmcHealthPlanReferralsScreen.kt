/*
 * Renders the health-plan referrals screen as a thin Compose layer over a Koin-provided view
 * model: each user input shown here becomes an Action passed to viewModel.onAction, and the view
 * model answers with view state and one-off effects. vmUiScaffoldWithBottomSheet feeds that state
 * to three places: the top bar's archive button and badge, the bottom sheet (month picker or
 * referral details), and the main body, which switches between tabs, loading, empty, archived-only
 * and error layouts. Opening an event goes out through an activity-result launcher, and an OK
 * result comes back as OnEventUpdated so the view model can react. General errors surface through
 * one SnackbarHostState that is shared with the details sheet.
 */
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
import app.ui.util2.TimeZoneProvider as ZoneIdProvider
import app.navigation.destinations.Destinations.Nested.Screens.DestinationNine
import app.referrals.state.EventListState
import app.referrals.state.ReferralListState
import app.medical.VisitType
import screen.navigation.vmUiScaffoldWithBottomSheet
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf
import app.referrals.state.ReferralContentState as ContentState
import app.referrals.state.CalendarStore as EmcHealthPlanReferralsViewModel
import app.referrals.state.CalendarStore.Action
import app.referrals.state.CalendarStore.Effect as Event
import app.referrals.state.CalendarStore.ViewState as Sheet
import app.referrals.state.BadgeState as ToolbarState
import app.referral.ui.ReferralDetailsBottomSheet as ReferralDetailsSheet
import referrals.ui.states.showReferralTabs as EmcHealthPlanReferralsContent
import referrals.ui.states.NoReferrals as ReferralsEmpty
import referrals.ui.states.Loading as ReferralsLoading
import referrals.ui.states.ArchivedReferralsOnly as ReferralsUnavailable
import app.navigation7.Navigator as Router
import ui.kit.input.UiKit
import ui.kit.input.AppTheme
import ui.kit.input.iconPrimary
import app.navigation4.NavigationBar
import app.navigation4.backButton as backNavigationIcon
import app.ui.compose2.Edge as BadgeAlignment
import app.ui.compose2.Badge as CornerBadge
import app.ui.compose2.ErrorStateLayout

/**
 * Takes the navigation destination, which is used only to build the view model, and a SheetState
 * owned by the caller, so the sheet's expanded or hidden state lives outside this function.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalAnimationApi::class)
@Composable
fun EmcHealthPlanReferralsScreen(
    destination: DestinationNine,
    bottomSheetState: SheetState,
) {
    // Remembered so the same host survives recomposition; the scaffold, the effect handler and the
    // referral details sheet all use this one instance.
    val snackbarHostState = remember { SnackbarHostState() }
    val localeProvider: LocaleProvider = koinInject()
    val zoneIdProvider: ZoneIdProvider = koinInject()
    val router: Router = koinInject()
    // The cast throws ClassCastException if the composition's context is not an Activity, so this
    // screen must be hosted directly in one.
    val activity = LocalContext.current as Activity
    // Koin scopes the view model to the current ViewModelStoreOwner; destination is passed in only
    // when the instance is first created, and later compositions reuse that same instance.
    val viewModel: EmcHealthPlanReferralsViewModel = koinViewModel(parameters = { parametersOf(destination) })
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // Only RESULT_OK reaches the view model; cancelled or other results are dropped.
        if (it.resultCode == Activity.RESULT_OK) {
            viewModel.onAction(Action.ScreenAction.OnEventUpdated)
        }
    }
    // SideEffect runs after every successful composition, so OnScreenShown is sent again on each
    // recomposition of this function, not only on first display.
    SideEffect { viewModel.onAction(Action.ScreenAction.OnScreenShown) }

    // The scaffold delivers the view model's state and effects; the trailing body animates through
    // AnimatedContent keyed on the content state's class, so a new TabsShownState with fresh data
    // updates in place, while a switch to, for example, LoadingState plays the transition.
    vmUiScaffoldWithBottomSheet(
        viewModel = viewModel,
        bottomSheetState = bottomSheetState,
        snackbarHostState = snackbarHostState,
        onEffect = { event ->
            if (event is Event.ShowGeneralError) {
                // showSnackbar suspends until the snackbar is dismissed or times out. Events other
                // than ShowGeneralError are ignored here.
                snackbarHostState.showSnackbar(event.message)
            }
        },
        topBar = { state ->
            NavigationBar(
                AppTheme.TopBar,
                stringResource(R.string.emcmos_health_plan_title),
                backNavigationIcon { viewModel.onAction(Action.ScreenAction.OnBackClicked) },
                false,
                actions = {
                when (state.buttonState) {
                    // No action icon is drawn while the toolbar state is Hidden, so the archive
                    // action is unreachable from the top bar.
                    ToolbarState.Hidden -> Unit
                    is ToolbarState.Visible -> {
                        // The archive click only reports to the view model; any sheet or content
                        // change must come back through state.
                        IconButton(onClick = { viewModel.onAction(Action.ScreenAction.OnArchiveClicked) }) {
                            Box {
                                Icon(
                                    painterResource(R.drawable.uikit_ic_arc),
                                    null,
                                    tint = UiKit.Colors.iconPrimary(),
                                )
                                // The when branch already matched Visible on this same state, so
                                // this cast holds; it is explicit because the smart cast is not
                                // applied to state.buttonState.
                                if ((state.buttonState as ToolbarState.Visible).isBadgeShown) {
                                    CornerBadge(8.dp, 2.dp, BadgeAlignment.End)
                                }
                            }
                        }
                    }
                }
                },
            )
        },
        sheetContent = { sheet ->
            when (sheet) {
                is Sheet.MonthPicker -> {
                    // Picking a month here sends the same OnNewMonthSelected action as the
                    // in-content calendar's onMonthSelected, so both paths share one handling
                    // route in the view model.
                    MonthPickerBottomSheet(sheet.currentDate, sheet.months, sheet.years) {
                        viewModel.onAction(Action.ScreenAction.CalendarViewAction.OnNewMonthSelected(it))
                    }
                }
                is Sheet.ReferralDetails -> {
                    // Receives the shared snackbarHostState, so messages raised from the sheet
                    // appear in the same host as ShowGeneralError snackbars.
                    ReferralDetailsSheet(sheet.medicalReferral, sheet.connectionData, snackbarHostState, sheet.isArchived)
                }
            }
        },
    ) { state ->
        updateTransition(state.contentState, label = null).AnimatedContent(contentKey = { it::class }) { contentState ->
            when (contentState) {
                is ContentState.TabsShownState -> {
                    // Getters are re-created only when the current locale or zone changes
                    val localeGetter = remember(localeProvider.locale) { { localeProvider.locale } }
                    val zoneIdGetter = remember(zoneIdProvider.getZoneId()) { { zoneIdProvider.getZoneId() } }
                    // These remember calls have no keys, so each lambda keeps its identity across
                    // recompositions of this branch and the content can skip; they are rebuilt
                    // only when the body leaves TabsShownState and later returns to it.
                    val onListViewSelected = remember { { viewModel.onAction(Action.ScreenAction.OnListViewSelected) } }
                    val onCalendarViewSelected = remember { { viewModel.onAction(Action.ScreenAction.OnCalendarViewSelected) } }
                    val onBottomReached = remember { { viewModel.onAction(Action.ScreenAction.OnBottomListReached) } }
                    val onFilterSelected = remember { { filter: VisitType? -> viewModel.onAction(Action.ScreenAction.OnFilterClicked(filter)) } }
                    val onArchiveMessageClosed = remember { { viewModel.onAction(Action.ScreenAction.OnArchiveMessageClosed) } }
                    // Sends the same action as the ErrorState retry below, so a retry from inside
                    // the tabs and from the full-screen error take one route.
                    val onRetryClicked = remember { { viewModel.onAction(Action.ScreenAction.OnRetryClicked) } }
                    val onReferralClicked = remember {
                        { referral: ReferralListState.MedicalReferral -> viewModel.onAction(Action.ScreenAction.OnReferralClicked(referral)) }
                    }
                    // Tells the view model which event was opened, then starts it for a result
                    // through launcher; when that activity finishes with RESULT_OK, the launcher
                    // callback above sends OnEventUpdated.
                    val onServiceClicked = remember {
                        { service: EventListState.Event ->
                            viewModel.onAction(Action.ScreenAction.OnEventClicked(service.id))
                            router.navigate(
                                Router.Command.OpenForResult(
                                    launcher,
                                    service.id,
                                    "\u041f\u043b\u0430\u043d \u0437\u0434\u043e\u0440\u043e\u0432\u044c\u044f",
                                ),
                            )
                        }
                    }
                    // Uses the same action as the month picker sheet's callback, so the calendar
                    // header and the sheet stay in step through view state.
                    val onMonthSelected = remember {
                        { month: java.time.YearMonth -> viewModel.onAction(Action.ScreenAction.CalendarViewAction.OnNewMonthSelected(month)) }
                    }
                    val onDateSelected = remember {
                        { date: java.time.LocalDate -> viewModel.onAction(Action.ScreenAction.CalendarViewAction.OnDateSelected(date)) }
                    }
                    val onMonthClicked = remember { { viewModel.onAction(Action.ScreenAction.CalendarViewAction.OnMonthClicked) } }
                    val onCalendarCollapsed = remember { { viewModel.onAction(Action.ScreenAction.CalendarViewAction.OnCalendarCollapsed) } }
                    EmcHealthPlanReferralsContent(
                        contentState,
                        localeGetter,
                        zoneIdGetter,
                        onListViewSelected,
                        onCalendarViewSelected,
                        onArchiveMessageClosed,
                        onFilterSelected,
                        onBottomReached,
                        onRetryClicked,
                        onReferralClicked,
                        onServiceClicked,
                        onMonthSelected,
                        onDateSelected,
                        onMonthClicked,
                        onCalendarCollapsed,
                    )
                }
                // Loading, empty and archived-only states take no callbacks; they only render a
                // fixed layout.
                ContentState.ReferralMessageState.LoadingState -> ReferralsLoading()
                // Matched by equality, except ArchivedReferralsOnlyState, which carries data.
                ContentState.ReferralMessageState.NoReferralsState -> ReferralsEmpty()
                is ContentState.ReferralMessageState.ArchivedReferralsOnlyState -> ReferralsUnavailable()
                // The retry lambda is remembered only while this error branch stays in composition
                // and is rebuilt after the body switches away and back.
                ContentState.ReferralMessageState.ErrorState -> {
                    val onRetry = remember { { viewModel.onAction(Action.ScreenAction.OnRetryClicked) } }
                    ErrorStateLayout(onRetry = onRetry)
                }
            }
        }
    }
}
