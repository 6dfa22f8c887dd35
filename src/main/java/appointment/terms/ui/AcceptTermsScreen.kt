/*
 * Shows the appointment accept-terms step. A view model is built from the destination, and its
 * state feeds the content while its one-off effects show error snackbars. Back and continue clicks
 * go to the view model as actions through onAction. The presentation mode from the composition
 * shapes the Scaffold: paged mode swaps the bottom bar for a zero-height spacer and gives the
 * snackbar host no navigation-bar padding.
 */
package appointment.terms.ui

import acceptterms.AcceptTermsState
import acceptterms.AcceptTermsViewModel
import acceptterms.OnBackClicked
import acceptterms.OnContinueClicked
import acceptterms.content.AcceptTermsContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Snackbar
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
import app.presentation.LocalPresentationMode
import app.presentation.PresentationMode
import app.navigation.ui.ReferralsDetailsRouterHolder as ReferralState
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf
import ui.kit.input.UiKit
import ui.kit.input.AppTheme
import ui.kit.input.background
import app.navigation4.NavigationBar
import app.navigation4.backButton
import app.ui.compose2.FullScreenLoadingOverlayLayout as ProgressOverlay
import ui.resources.R

@Composable
fun AcceptTermsScreen(destination: Destinations.Appointment.AcceptTerms) {
    // Takes the current state but draws nothing, so outside paged mode the bottom bar slot stays
    // empty.
    val bottomBar: @Composable (AcceptTermsState) -> Unit = {}
    // Remembered so the effect collector and the SnackbarHost share one host state across
    // recompositions.
    val snackbarHostState = remember { SnackbarHostState() }
    // The destination is handed to the view model as a Koin construction parameter.
    val viewModel: AcceptTermsViewModel = koinViewModel { parametersOf(destination) }
    // Injected only to check isInProgress before each effect is handled.
    val referralState: ReferralState = koinInject()

    // Keyed on Unit, so collection starts once when the screen enters composition. launchIn(this)
    // cancels it when the screen leaves composition.
    LaunchedEffect(Unit) {
        // showSnackbar suspends until the snackbar is dismissed, so later effects wait their turn
        // in this collector.
        viewModel.effects.onEach { effect ->
            // Effects are dropped while the referral state is in progress
            if (referralState.isInProgress.value) return@onEach
            // Only ShowGeneralError has a reaction here; every other effect is consumed and
            // ignored.
            when (effect) {
                is AcceptTermsViewModel.SideEffect.ShowGeneralError ->
                    snackbarHostState.showSnackbar(effect.cause)
                else -> Unit
            }
        }.launchIn(this)
    }

    val systemBarsColor = UiKit.Colors.background()
    val context = LocalContext.current
    // The delegate makes each new state value recompose the screen.
    val state by viewModel.state.collectAsState()
    // Runs on every recomposition and paints the system bars the same background as the Scaffold
    // container, always with dark icons.
    rememberSystemUiController().setSystemBarsColor(systemBarsColor, darkIcons = true)
    // Read from the composition, so an enclosing host decides whether the paged layout applies.
    val presentationMode = LocalPresentationMode.current
    Scaffold(
        topBar = {
            AppTheme.Kit.Bars.NavigationBar(
                title = stringResource(R.string.appointment),
                navigationButton = backButton { viewModel.onAction(OnBackClicked) },
            )
        },
        bottomBar = {
            if (presentationMode is PresentationMode.PagedPresentationMode) {
                // Paged mode shows an empty spacer instead of the bottom bar
                Spacer(modifier = Modifier.height(0.dp))
            } else {
                bottomBar(state)
            }
        },
        snackbarHost = {
            SnackbarHost(
                hostState = snackbarHostState,
                modifier = if (presentationMode is PresentationMode.PagedPresentationMode) Modifier else Modifier.navigationBarsPadding(),
                snackbar = { Snackbar(it) },
            )
        },
        containerColor = UiKit.Colors.background(),
        content = { padding ->
            Box(
                modifier = Modifier.padding(padding),
            ) {
                AcceptTermsContent(
                    state = state,
                    onContinueClick = { viewModel.onAction(OnContinueClicked) },
                )
            }
        }
    )
    ProgressOverlay(false)
}
