/*
 * Shows a finances acts screen driven by a Koin-provided view model whose state flow picks one of
 * three bodies: an empty placeholder, an error layout with retry, or the paged acts list. User
 * actions from the top bar, retry button and list all go back to the view model as events passed
 * to onEvent. A separate effects flow runs for as long as the screen stays in composition and
 * turns ShowError effects into snackbars, unless the injected lock is held.
 */
package acts.screen

import acts.list.ActsList
import finances.acts.list.ActClick as ActClicked
import finances.acts.list.ActListScreen as ActsScreenState
import finances.acts.list.ActsListViewModelBase as ActsViewModel
import finances.acts.list.BackEvent as BackClicked
import finances.acts.list.LoadNextEvent as LoadMore
import finances.acts.list.RefreshEvent as Reload
import finances.acts.list.ShowError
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
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import states.EmptyState
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.navigation.destinations.Destinations
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf
import app.presentation.LocalPresentationMode
import app.presentation.PresentationMode
import app.resources.R
import screen.navigation.VmUiScaffoldComposables
import app.ui.util2.TimeZoneProvider
import ui.kit.input.UiKitColors as UiColor
import ui.kit.input.color
import app.ui.compose2.ButtonState
import app.ui.compose2.ErrorStateLayout
import app.ui.compose2.FullScreenLoadingOverlayLayout
import app.navigation4.NavigationBar
import app.navigation4.backButton as rememberBackButton
import app.navigation.ui.ReferralsDetailsRouterHolder as EffectsLock

@Composable
fun ActsScreen(destination: Destinations.Finances.Acts) {
    // The view model is built with destination.arg0 as its Koin parameter, so the acts shown
    // depend on the destination this screen was opened with.
    val viewModel = koinViewModel<ActsViewModel>(parameters = { parametersOf(destination.arg0) })
    val bottomBarContent = VmUiScaffoldComposables.contentLambda1
    // Remembered so the same snackbar queue survives recompositions and is shared by the effect
    // collector and the Scaffold's snackbar host.
    val snackbarHostState = remember { SnackbarHostState() }
    val effectsLock = koinInject<EffectsLock>()

    // Keyed on Unit, so collection starts once on entering composition and is cancelled with the
    // effect scope when the screen leaves.
    LaunchedEffect(Unit) {
        viewModel.effects.onEach { effect ->
            // Effects are dropped while the lock is held
            if (effectsLock.isLocked.value) return@onEach
            if (effect is ShowError) {
                // showSnackbar suspends until the snackbar is dismissed, so later effects wait in
                // the flow instead of replacing the visible message.
                snackbarHostState.showSnackbar(effect.message)
            }
        }.launchIn(this)
    }

    val backgroundColor = UiColor.Background.color()
    val context = LocalContext.current
    val uiState = viewModel.state.collectAsState()
    rememberSystemUiController().setSystemBarsColor(backgroundColor, darkIcons = true)
    // In paged presentation the bottom bar and snackbar insets are handled by the host
    val isPaged = LocalPresentationMode.current is PresentationMode.PagedPresentationMode

    Scaffold(
        topBar = {
            NavigationBar(
                UiColor.Surface,
                stringResource(R.string.finances_acts),
                rememberBackButton { viewModel.onEvent(BackClicked) },
            )
        },
        bottomBar = {
            if (isPaged) {
                // A zero-height spacer fills the bottomBar slot, so the Scaffold reserves no
                // bottom space here.
                Spacer(Modifier.height(0.dp))
            } else {
                // Receives the current screen state, so the bottom bar can change with the list,
                // error or idle state.
                bottomBarContent(uiState.value)
            }
        },
        snackbarHost = {
            SnackbarHost(
                snackbarHostState,
                if (isPaged) Modifier else Modifier.navigationBarsPadding(),
                VmUiScaffoldComposables.contentLambda2,
            )
        },
        containerColor = UiColor.Background.color(),
    ) { paddingValues ->
        Box(modifier = Modifier.padding(paddingValues)) {
            // Keying on the state class means only a change of kind fades; for example, a new
            // ActListState after loading more replaces the old one in place without a crossfade.
            updateTransition(uiState.value).Crossfade(contentKey = { it::class }) { screenState ->
                when (screenState) {
                    ActsScreenState.IdleState -> EmptyState(
                        R.string.finances_no_acts_available,
                        R.string.finances_no_acts_hint,
                        ButtonState.Hidden,
                    )

                    ActsScreenState.ErrorState -> ErrorStateLayout(onRetry = { viewModel.onEvent(Reload) })

                    is ActsScreenState.ActListState -> {
                        // Resolved only when the list is shown; the list receives the provider's
                        // zone ID.
                        val timeZoneProvider = koinInject<TimeZoneProvider>()
                        // The three lambdas map to refresh, loading the next page and opening the
                        // tapped act item.
                        ActsList(
                            screenState,
                            timeZoneProvider.zoneId(),
                            { viewModel.onEvent(Reload) },
                            { viewModel.onEvent(LoadMore) },
                            { actItem -> viewModel.onEvent(ActClicked(actItem)) },
                        )
                    }

                    else -> {}
                }
            }
        }
    }

    // Given a constant false, so this overlay does not follow uiState.
    FullScreenLoadingOverlayLayout(false)
}
