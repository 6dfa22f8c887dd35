/*
 * Shows the archived-goals screen from an ArchivedGoalsViewModel that Koin builds with the
 * navigation destination as its parameter. The view model's state flow drives a Scaffold whose
 * body picks a layout by state class. Its effect flow is collected once and turned into snackbar
 * messages unless an injected lock is set. User actions go back as ArchivedGoalsContract events
 * through dispatch, and the presentation mode decides the bottom bar and snackbar padding.
 */
package goals.archived.ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.updateTransition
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
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import app.navigation.destinations.Destinations
import app.presentation.LocalPresentationMode
import app.presentation.PresentationMode
import app.resources.R
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import app.navigation.ui.ReferralsDetailsRouterHolder as EffectsLock
import privelor.Empty
import privelor.ListShown
import goals.archived.vm.ArchivedGoalsViewModel
import goals.archived.vm.ArchivedGoalsState as ContentState
import goals.archived.vm.ArchivedGoalsContract
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf
import ui.kit.input.AppTheme
import ui.kit.input.background
import app.navigation4.NavigationBar
import app.navigation4.backButton
import app.ui.compose2.FullScreenLoadingOverlayLayout
import app.ui.compose2.ErrorStateLayout

@OptIn(ExperimentalAnimationApi::class)
@Composable
fun EmcHealthPlanArchivedGoalsScreen(destination: Destinations.HealthPlan.Goals.Archived) {
    // Empty slot for bottom content that depends on the state; in non-paged mode it is called with
    // the current state, so it draws nothing.
    val bottomBar: @Composable (ContentState) -> Unit = {}
    val snackbarHostState = remember { SnackbarHostState() }
    // Composing outside a ViewModelStoreOwner throws an IllegalStateException here, because the
    // view model must be scoped to an owner.
    val owner =
        LocalViewModelStoreOwner.current
            ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
    // The destination goes to the view model's factory through parametersOf, and the explicit
    // owner ties the view model's lifetime to that store.
    val viewModel =
        koinViewModel<ArchivedGoalsViewModel>(viewModelStoreOwner = owner) {
            parametersOf(destination)
        }
    val effectsLock: EffectsLock = koinInject()

    // Keyed on Unit, the collector starts once when the screen enters composition and is cancelled
    // when it leaves, because launchIn(this) uses the effect's scope.
    LaunchedEffect(Unit) {
        viewModel.effects.onEach { effect ->
            // Effects are dropped while the lock is active.
            if (effectsLock.isLocked.value) {
                return@onEach
            }

            // Only ShowError is handled; any other effect type passes with no action.
            if (effect is ArchivedGoalsContract.Effect.ShowError) {
                // showSnackbar suspends until the snackbar is dismissed, so collection of later
                // effects waits meanwhile.
                snackbarHostState.showSnackbar(effect.error)
            }
        }.launchIn(this)
    }

    val backgroundColor = AppTheme.Colors.background()
    val context = LocalContext.current
    val screen = viewModel.state.collectAsState()
    // Runs on every recomposition, re-applying the theme background to the system bars with dark
    // icons.
    rememberSystemUiController().setSystemBarsColor(color = backgroundColor, darkIcons = true)
    val isPaged = LocalPresentationMode.current is PresentationMode.PagedPresentationMode

    Scaffold(
        topBar = {
            NavigationBar(
                stringResource(R.string.emcmos_health_plan_goals_archive),
                backButton { viewModel.dispatch(ArchivedGoalsContract.Event.Ui.Back) },
                true,
            )
        },
        bottomBar = {
            if (isPaged) {
                // Paged mode gets a zero-height spacer instead of the bar, and the snackbar host
                // below also drops navigation-bar padding.
                Spacer(Modifier.height(0.dp))
            } else {
                bottomBar(screen.value)
            }
        },
        snackbarHost = {
            SnackbarHost(
                hostState = snackbarHostState,
                modifier = if (isPaged) Modifier else Modifier.navigationBarsPadding(),
                snackbar = { Snackbar(it) },
            )
        },
        containerColor = AppTheme.Colors.background(),
        content = { innerPadding ->
            Box(modifier = Modifier.padding(innerPadding)) {
                // contentKey is the state's class, so only a switch between state kinds animates;
                // fresh Content data of the same class updates in place without a transition.
                updateTransition(targetState = screen.value, label = null).AnimatedContent(
                    contentKey = { it::class },
                ) { contentState ->
                    when (contentState) {
                        // Each listed state class maps to one layout; any other state reaches the
                        // else branch and shows nothing.
                        ContentState.Empty -> Empty()
                        ContentState.Loading -> ErrorStateLayout {
                            viewModel.dispatch(ArchivedGoalsContract.Event.Ui.Retry)
                        }
                        is ContentState.Content ->
                            ListShown(
                                contentState,
                                onBottomReached = {
                                    viewModel.dispatch(ArchivedGoalsContract.Event.Ui.NextPage)
                                },
                                onRetry = {
                                    viewModel.dispatch(ArchivedGoalsContract.Event.Ui.Retry)
                                },
                            )
                        else -> Unit
                    }
                }
            }
        },
    )
    // Receives a constant false on every composition.
    FullScreenLoadingOverlayLayout(
        false
    )
}
