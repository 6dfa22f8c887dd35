/*
 * Builds the cash flow screen. It gets the view model from Koin with the destination as a
 * parameter. It connects the month and year picker dialogs and a refund activity launcher to view
 * model events. It starts one collector for bottom sheet events and one for one-shot effects, and
 * lays out a Scaffold from factory functions in this package. Two pieces of state are shared:
 * selectedItem decides whether the modal sheet is composed, and the caller's bottomSheetState
 * drives its animation.
 */
package cashflow.ui

import android.app.Activity
import android.app.AlertDialog
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.statusBars
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SheetState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.fragment.app.FragmentActivity
import app.analytics.Analytics
import app.cashflow.PaidPatientsViewModel
import app.cashflow.PaidPatientsViewModel.ViewEvent.UserEvent
import app.common.translations.resources.StringRes
import app.navigation.destinations.Destinations.Emc.Finances.CashFlow as DestinationThree
import app.presentation.LocalPresentationMode
import app.presentation.PresentationMode
import app.ui.dialogs2.MonthPickerDialogFragment
import app.ui.dialogs2.YearPickerDialogFragment
import ui.kit.input.UiKitColors
import ui.kit.input.primary
import ui.systembars.SystemBarsController
import app.navigation.ui.ReferralsDetailsRouterHolder as ProgressState
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import java.time.Month
import java.time.Year
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CashFlowScreen(
    destination: DestinationThree,
    bottomSheetState: SheetState,
) {
    // Logged once each time the screen enters composition, not on recomposition.
    LaunchedEffect(Unit) {
        Analytics.log("Finance history screen view")
    }
    val viewModel = koinViewModel<PaidPatientsViewModel>(parameters = { parametersOf(destination) })
    // The hosting context must be a FragmentActivity, or the cast throws ClassCastException.
    val activity = LocalContext.current as FragmentActivity
    // The tag looked up here must match the tag that PickerEventCollector passes to show.
    val monthPickerDialogFragment = remember {
        // A picker that the framework recreated is taken up again, so that its OK still reaches
        // the view model.
        (activity.supportFragmentManager.findFragmentByTag("start_month_picker_dialog_fragment_tag")
            as? MonthPickerDialogFragment ?: MonthPickerDialogFragment(StringRes.month)).apply {
            // The picker reports a zero-based month index
            onMonthSelected = { month -> viewModel.onEvent(UserEvent.OnMonthSelected(Month.of(month + 1))) }
        }
    }
    val yearPickerDialogFragment = remember {
        // A picker that the framework recreated is taken up again, so that its OK still reaches
        // the view model.
        (activity.supportFragmentManager.findFragmentByTag("start_year_picker_dialog_fragment_tag")
            as? YearPickerDialogFragment ?: YearPickerDialogFragment(StringRes.year)).apply {
            // Unlike the month, the year is passed through unchanged. For example, 2024 becomes
            // Year.of(2024).
            onYearSelected = { year -> viewModel.onEvent(UserEvent.OnYearSelected(Year.of(year))) }
        }
    }

    // The launcher is handed to the view model through OnRefundClick in ScaffoldContent. Only
    // RESULT_OK sends OnRefundSuccess and shows the confirmation. A cancel or any other result
    // code does nothing.
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
        onResult = { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                viewModel.onEvent(UserEvent.OnRefundSuccess)
                // The dialog is built on the activity, and its only button just dismisses it.
                AlertDialog.Builder(activity)
                    .setMessage(StringRes.emc_refund_success)
                    .setPositiveButton(StringRes.ok) { dialog, _ ->
                        dialog.dismiss()
                    }
                    .create()
                    .show()
            }
        },
    )

    // Remembered, so snackbars queued by PickerEventCollector outlive recompositions.
    val snackbarHostState = remember { SnackbarHostState() }
    // The BoxWithConstraints scope is passed on as this, so ModalSheetContent can cap the sheet
    // height at maxHeight.
    BoxWithConstraints {
        val selectedItem = remember {
            // With neverEqualPolicy, assigning a ViewState equal to the current one still counts
            // as a change. So a repeated Show with the same content still recomposes the readers.
            mutableStateOf<PaidPatientsViewModel.ViewState?>(null, neverEqualPolicy())
        }
        val scope = rememberCoroutineScope()
        BottomSheetLaunchEffect(bottomSheetState, selectedItem, viewModel)
        val density = LocalDensity.current
        // This is the status bar height in dp, which ModalSheetContent subtracts from the
        // available height. For example, 800dp of height with a 24dp inset caps the sheet at
        // 776dp.
        val topInset = with(density) { WindowInsets.statusBars.getTop(density).toDp() }
        // isInProgress is read through a lambda, so each effect is checked against the current
        // value rather than one captured earlier.
        val progressState = koinInject<ProgressState>()
        EventEffect(
            isInProgress = { progressState.isInProgress.value },
            viewModel = viewModel,
            snackbarHostState = snackbarHostState,
            monthPickerDialogFragment = monthPickerDialogFragment,
            yearPickerDialogFragment = yearPickerDialogFragment,
            activity = activity,
        )
        val systemBarsColor = UiKitColors.Background.primary()
        val context = LocalContext.current
        val state = viewModel.state.collectAsState()
        // Called on every recomposition of this scope, not only once.
        rememberSystemUiController().setSystemBarsColor(color = systemBarsColor, darkIcons = true)
        // Paged presentation replaces the bottom bar with an empty spacer and drops the snackbar's
        // navigation bar padding.
        val isPaged = LocalPresentationMode.current is PresentationMode.PagedPresentationMode
        Scaffold(
            topBar = ScaffoldTitleContent(OnRetryClick(viewModel)),
            bottomBar = ScaffoldBodyContent(isPaged, {}, state),
            snackbarHost = ScaffoldTopBarContent(isPaged, snackbarHostState),
            containerColor = UiKitColors.Background.primary(),
            content = ScaffoldContent(
                viewModel,
                state,
                context,
                bottomSheetState,
                selectedItem,
                scope,
                this,
                topInset,
                launcher,
            ),
        )
        SystemBarsController(false)
    }
}
