/*
 * Renders the EMC finances screen from BillingSummaryViewModel, which it gets from Koin along with
 * the payment-scoped navigation. It collects three streams from the view model. The state picks
 * the body, effects post general errors to a snackbar, and bottom-sheet events set or clear a
 * local sheet value. Clicks in the loaded body go to the view model as events, except cash flow,
 * which navigates straight away with values from the loaded state. The local sheet value decides
 * which patient list the modal sheet shows. PatientsByDebtBottomSheet lists each patient with a
 * debt.
 */
package app.finances.patients

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Text
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SheetState
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.billing2.BillingSummaryViewModel
import app.billing2.BillingSummaryViewModel.Sheet
import app.billing2.InvoicesState
import app.billing2.OnActsClicked
import app.billing2.OnBackClicked
import app.billing2.OnDepositReplenishmentClicked
import app.billing2.OnInvoicesClicked
import app.billing2.OnRetryClicked
import app.billing2.OnSavedCardsClicked
import app.billing2.OnSeeAllPatientsClicked
import app.billing2.OnSeePatientsByDebtClicked
import app.billing2.OnSeePatientsByProgramClicked
import app.billing2.PaidPatient
import app.navigation.destinations.Destinations
import app.navigation4.NavigationBar
import app.navigation4.backButton
import app.navigation8.NavigationCommands
import app.resources.R
import app.ui.compose2.ButtonState
import app.ui.compose2.ErrorStateLayout
import app.ui.compose2.FullScreenLoadingOverlayLayout
import app.ui.compose2.ListDividerLayout
import app.ui.state.Amount
import app.ui.util2.TimeZoneProvider
import app.viewmodel.BottomSheetEvent
import bottomsheet.BottomSheetLayout
import bottomsheet.modalBottomSheetShape
import compose.ext.asMoneyWithCurrency
import finances.ui.LoadedState
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import states.EmptyState
import ui.kit.input.AppTheme
import ui.kit.input.primary
import ui.kit.input.title2

/**
 * EMC finances: the balance block and the action tiles once the summary is loaded; the view model's
 * sheets (all patients, patients by debt, by program) open in [bottomSheetState].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EmcFinancesScreen(
    destination: Destinations.Main.Emc.Finances,
    bottomSheetState: SheetState,
) {
    val viewModel = koinViewModel<BillingSummaryViewModel>()
    // The qualifier picks the navigation bound to the payment scope. Only the cash-flow click uses
    // it.
    val navigation = koinInject<NavigationCommands<Destinations>>(Destinations.PaymentScope.qualifier())
    val snackbarHostState = remember { SnackbarHostState() }
    // Null means no sheet is open. It is held with remember, not rememberSaveable, so the value
    // lives only as long as this composition.
    val sheet = remember { mutableStateOf<Sheet?>(null) }

    // Keyed on Unit, so collection starts once when the screen enters composition and is cancelled
    // when it leaves. Recompositions do not restart it.
    LaunchedEffect(Unit) {
        viewModel.effects.collect { effect ->
            if (effect is BillingSummaryViewModel.Effect.ShowGeneralError) {
                // showSnackbar suspends until the snackbar is dismissed, so a later error waits
                // until the current one is gone.
                snackbarHostState.showSnackbar(effect.cause)
            }
        }
    }
    // This runs as a separate effect, so a snackbar that is still showing cannot hold back sheet
    // events.
    LaunchedEffect(Unit) {
        viewModel.bottomSheetEvents.collect { event ->
            if (event is BottomSheetEvent.Show) {
                // Setting the value composes the ModalBottomSheet below with this content.
                sheet.value = event.content
            } else {
                // Any event other than Show hides the sheet. hide suspends through the slide-out,
                // and the value is cleared only afterwards, so the content stays on screen while
                // it moves.
                bottomSheetState.hide()
                sheet.value = null
            }
        }
    }

    // collectAsState recomposes this function whenever the view model publishes a new
    // InvoicesState.
    val state = viewModel.state.collectAsState()
    Scaffold(
        topBar = {
            NavigationBar(
                title = stringResource(R.string.nav_item_finances),
                navigationButton = backButton { viewModel.onEvent(OnBackClicked) },
            )
        },
        snackbarHost = { SnackbarHost(snackbarHostState, Modifier.navigationBarsPadding()) },
        containerColor = AppTheme.Colors.Background.primary(),
    ) { paddingValues ->
        Box(modifier = Modifier.padding(paddingValues)) {
            // Binding the value lets the Loaded branch smart-cast. The cash-flow lambda reads the
            // state captured in this composition.
            when (val screenState = state.value) {
                // Initial is shown as the lack-of-permissions message, not as a loader.
                InvoicesState.Initial -> EmptyState(null, R.string.finances_lack_of_permissions, ButtonState.Hidden)
                InvoicesState.Empty -> EmptyState(null, R.string.finances_no_services_paid, ButtonState.Hidden)
                InvoicesState.Error -> ErrorStateLayout(onRetry = { viewModel.onEvent(OnRetryClicked) })
                InvoicesState.Loading -> FullScreenLoadingOverlayLayout(true)
                is InvoicesState.Loaded -> LoadedState(
                    state = screenState,
                    currentTimeZone = koinInject<TimeZoneProvider>().zoneId(),
                    onInvoicesClicked = { viewModel.onEvent(OnInvoicesClicked) },
                    onReplenishDepositClicked = { viewModel.onEvent(OnDepositReplenishmentClicked) },
                    onActsClicked = { viewModel.onEvent(OnActsClicked) },
                    onSavedCardsClicked = { viewModel.onEvent(OnSavedCardsClicked) },
                    onCashFlowClicked = {
                        navigation.forwardTo(
                            Destinations.Emc.Finances.CashFlow(
                                details = screenState.isRefundAllowed,
                                subtitle = screenState.totalDebtPrepaid,
                                title = screenState.depositTotalAvailable,
                            )
                        )
                    },
                    onSeeAllPatientsClicked = { viewModel.onEvent(OnSeeAllPatientsClicked) },
                    onSeePatientsByDebtClicked = { viewModel.onEvent(OnSeePatientsByDebtClicked) },
                    onSeePatientsByProgramClicked = { viewModel.onEvent(OnSeePatientsByProgramClicked) },
                )
            }
        }
    }

    // Read once so that the when below can smart-cast, and so that both the sheet's visibility and
    // its content come from the same value.
    val shown = sheet.value
    if (shown != null) {
        // Dismissing the sheet only clears the local value. The view model is not told.
        ModalBottomSheet(
            onDismissRequest = { sheet.value = null },
            sheetState = bottomSheetState,
            shape = modalBottomSheetShape(),
            containerColor = AppTheme.Colors.Background.primary(),
            dragHandle = null,
            windowInsets = remember { WindowInsets(0.dp) },
        ) {
            // The sheet's own window insets are zero, so the navigation bar padding is applied
            // here, inside the sheet.
            Box(modifier = Modifier.navigationBarsPadding()) {
                // Any other Sheet subtype opens the sheet with an empty box.
                when (shown) {
                    is Sheet.ShowAllPatients -> AllPatientsBottomSheet(shown.patientList)
                    is Sheet.ShowPatientsByDebt -> PatientsByDebtBottomSheet(shown.patientList)
                    is Sheet.ShowPatientsByProgram -> PatientsByProgramBottomSheet(shown.programs)
                    else -> {}
                }
            }
        }
    }
}

/** Each patient with a debt, the debt at the row's end. */
@Composable
private fun PatientsByDebtBottomSheet(patients: List<Pair<PaidPatient, Amount.UnitAmount>>) {
    BottomSheetLayout {
        Text(
            text = stringResource(R.string.finances_linked_family_profiles),
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(bottom = 16.dp),
            style = AppTheme.UiKitTypography.title2()
        )
        ListDividerLayout()
        // Each row is a column holding the patient line and then a divider, so the last row also
        // ends in a divider. For three patients, that gives three rows and four dividers, counting
        // the one under the title.
        LazyColumn {
            items(count = patients.size) { index ->
                val (patient, debt) = patients[index]
                Column {
                    PaidPatientCommon(patient = patient, modifier = Modifier.padding(vertical = 16.dp)) {
                        // The debt fills the trailing content of PaidPatientCommon, formatted with
                        // its currency.
                        Text(text = debt.asMoneyWithCurrency(), modifier = Modifier.padding(horizontal = 16.dp))
                    }
                    ListDividerLayout()
                }
            }
        }
    }
}
