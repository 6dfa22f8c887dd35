/*
 * Renders the invoice list screen from a view model created for the given destination. The view
 * model's state drives the bottom bar and a crossfaded body, and user actions go back through
 * vm.dispatch. One-off effects are collected once per composition and shown as snackbars unless
 * the injected gate has paused them. A full-screen loading overlay is emitted after the Scaffold
 * and is switched on only by a shown list that reports blocking loading.
 */
package invoices.ui.list

import android.content.Context
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.navigation.destinations.Destinations
import app.navigation4.NavigationBar
import screen.navigation.VmUiScaffoldComposables
import app.navigation4.backButton as backNavigationAction
import app.presentation.LocalPresentationMode
import app.presentation.PresentationMode
import app.resources.R
import app.ui.compose2.EmptyStateImage
import app.ui.compose2.ErrorStateLayout
import app.ui.compose2.FullScreenLoadingOverlayLayout
import ui.kit.input.UiKitColors
import ui.kit.input.color
import app.ui.placeholder.EmptyStateLayout
import app.ui.util2.TimeZoneProvider
import app.navigation.ui.ReferralsDetailsRouterHolder as EffectsGate
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import finances.invoices.list.OnScreenClosed as BackClicked
import finances.invoices.list.OnInvoiceSelectionUpdate as InvoiceCheckedChanged
import finances.invoices.list.OnInvoiceClicked as InvoiceClicked
import finances.invoices.list.OnRetryRequested as InvoicesHistoryClicked
import finances.invoices.list.InvoicesListState
import finances.invoices.list.InvoicesViewModel
import finances.invoices.list.OnSubmitClicked as PayAndSelectServicesClicked
import finances.invoices.list.OnAddInvoiceClicked as PayWithCardClicked
import finances.invoices.list.OnPayClicked as Reload
import finances.invoices.list.OnSelectAllClicked as SelectServicesClicked
import la0.ListShown as InvoiceListContent
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf

@Composable
fun InvoiceListScreen(
    destination: Destinations.Payment.Invoices,
) {
    // The bottom bar lambda receives the whole screen state, whichever variant it is, not just the
    // list state.
    val bottomBarContent = VmUiScaffoldComposables.contentLambda1
    // Remembering keeps one SnackbarHostState across recompositions, so showSnackbar calls and the
    // SnackbarHost share the same queue.
    val snackbarHostState = remember { SnackbarHostState() }
    // The destination is passed into the Koin factory as a parameter, and Koin uses parameters
    // only when it first creates the view model.
    val vm: InvoicesViewModel = koinViewModel(parameters = { parametersOf(destination) })
    val effectsGate = koinInject<EffectsGate>()
    // Keyed on Unit, collection starts once when the screen enters composition and is cancelled
    // when it leaves. showSnackbar suspends until the snackbar is dismissed, so the next effect is
    // handled only after the current one is gone.
    LaunchedEffect(Unit) {
        vm.effects.onEach { effect ->
            // Effects are dropped while the gate reports them as paused
            if (effectsGate.effectsPaused.value) return@onEach
            when (effect) {
                is InvoicesViewModel.Effect.ShowGeneralError ->
                    snackbarHostState.showSnackbar(effect.cause)
            }
        }.launchIn(this)
    }
    val bg = UiKitColors.Background.color()
    val context: Context = LocalContext.current
    // Each new state emitted by the view model triggers a recomposition of everything that reads
    // state below.
    val state by vm.state.collectAsState()
    // This runs on every recomposition and sets both system bars to the background colour with
    // dark icons.
    rememberSystemUiController().setSystemBarsColor(bg, darkIcons = true)

    // In paged presentation, the bottom bar becomes a zero-height spacer and the snackbar host
    // drops its navigation bar padding.
    val isDialog = LocalPresentationMode.current is PresentationMode.PagedPresentationMode
    Scaffold(
        topBar = {
            NavigationBar(
                UiKitColors.Surface,
                stringResource(R.string.finances_service_payments),
                backNavigationAction { vm.dispatch(BackClicked) },
            )
        },
        bottomBar = {
            if (isDialog) {
                Spacer(Modifier.height(0.dp))
            } else {
                bottomBarContent(state)
            }
        },
        snackbarHost = {
            SnackbarHost(
                snackbarHostState,
                if (isDialog) Modifier else Modifier.navigationBarsPadding(),
                VmUiScaffoldComposables.contentLambda2,
            )
        },
        containerColor = UiKitColors.Background.color(),
    ) { paddingValues ->
        Box(Modifier.padding(paddingValues)) {
            // The content key is the state's class, so the crossfade runs only when the variant
            // changes. For example, an InvoiceListShown replaced by another InvoiceListShown with
            // a changed selection recomposes in place without fading.
            updateTransition(state, label = null).Crossfade(contentKey = { it::class }) { screenState ->
                when (screenState) {
                    InvoicesListState.InitialState -> EmptyStateLayout(
                        R.string.finances_no_bills_to_pay,
                        R.string.finances_no_bills_hint,
                        EmptyStateImage.Bills,
                    )
                    // The error layout's retry action dispatches Reload.
                    InvoicesListState.ErrorState -> ErrorStateLayout { vm.dispatch(Reload) }
                    is InvoicesListState.InvoiceListShown -> {
                        val timeZoneProvider = koinInject<TimeZoneProvider>()
                        // Without keys, the zone is read once while this branch stays composed. A
                        // zone change is picked up only after the list branch leaves and re-enters
                        // composition.
                        val zoneId = remember { timeZoneProvider.zoneId() }
                        // The callbacks are positional, so their order must match
                        // InvoiceListContent's parameter order.
                        InvoiceListContent(
                            screenState,
                            zoneId,
                            { vm.dispatch(InvoiceClicked(it)) },
                            { id, checked -> vm.dispatch(InvoiceCheckedChanged(id, checked)) },
                            { vm.dispatch(PayWithCardClicked) },
                            { vm.dispatch(SelectServicesClicked) },
                            { vm.dispatch(PayAndSelectServicesClicked) },
                            { vm.dispatch(Reload) },
                            { vm.dispatch(InvoicesHistoryClicked) },
                        )
                    }
                }
            }
        }
    }
    // Only a shown list with isBlockingLoading set turns the overlay on. The initial and error
    // states always pass false.
    FullScreenLoadingOverlayLayout(
        when (val current = state) {
            is InvoicesListState.InvoiceListShown -> current.isBlockingLoading
            InvoicesListState.InitialState, InvoicesListState.ErrorState -> false
        }
    )
}
