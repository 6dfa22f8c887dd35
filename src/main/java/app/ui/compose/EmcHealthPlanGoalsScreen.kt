/*
 * Shows a health-plan goals screen. The view model comes from Koin with the destination as its
 * parameter, and its state flow drives a crossfade between error, goals and loading layouts. User
 * actions such as back, archive, retry and content clicks go back through viewModel.onAction.
 * One-off effects are collected while the screen is in composition and show a snackbar for general
 * errors, unless the referrals router is suppressing effects. In paged presentation mode the
 * bottom bar collapses to nothing and the snackbar drops its navigation-bar padding.
 */
package app.ui.compose

import androidx.compose.animation.Crossfade
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.navigation.ui.ReferralsDetailsRouterHolder as ReferralsDetailsRouter
import app.navigation.destinations.Destinations.Main.LorriBex.BrateRio as DestinationFive
import app.navigation4.NavigationBar
import app.navigation4.backButton
import app.presentation.PresentationMode
import app.presentation.PresentationModeStore
import app.resources.R
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import healthplan.goals.GoalsState
import healthplan.goals.GoalsViewModel
import healthplan.goals.GoalsViewModel.Event.UserAction.OnArchivedGoalsClicked
import healthplan.goals.GoalsViewModel.Event.UserAction.OnBackClicked
import healthplan.goals.GoalsViewModel.Event.UserAction.OnAnamnesisClicked as OnGoalsContentClicked
import healthplan.goals.GoalsViewModel.Event.UserAction.OnRetryClicked
import healthplan.goals.ui.Goals as GoalsLayout
import healthplan.goals.ui.LoadingLayout
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf
import screen.navigation.VmUiScaffoldComposables
import ui.kit.input.AppTheme
import ui.kit.input.color
import app.ui.compose2.FullScreenLoadingOverlayLayout
import app.ui.compose2.ErrorStateLayout

@OptIn(ExperimentalAnimationApi::class)
@Composable
fun EmcHealthPlanGoalsScreen(destination: DestinationFive) {
    // Remembered so it survives recomposition, because the effect collector and SnackbarHost must
    // share this one instance.
    val snackbarHostState = remember { SnackbarHostState() }
    val bottomBar = VmUiScaffoldComposables.contentLambda1
    // parametersOf hands the destination to the view model's Koin definition. koinViewModel ties
    // the instance to the current ViewModel owner, so recompositions reuse it.
    val viewModel = koinViewModel<GoalsViewModel>(parameters = { parametersOf(destination) })
    val referralsRouter = koinInject<ReferralsDetailsRouter>()
    // The Unit key starts collection once per entry into composition. launchIn(this) uses the
    // effect's scope, so collection is cancelled when the screen leaves.
    LaunchedEffect(Unit) {
        viewModel.effects.onEach { event ->
            // Effects are ignored while the router suppresses them
            if (referralsRouter.effectsSuppressed.value) return@onEach
            when (event) {
                is GoalsViewModel.Effect.ShowGeneralError -> {
                    // showSnackbar suspends until the snackbar is dismissed or times out, so the
                    // next effect is not handled until it returns.
                    snackbarHostState.showSnackbar(event.message)
                }
                else -> Unit
            }
        }.launchIn(this)
    }

    val backgroundColor = AppTheme.Background.color()
    val context = LocalContext.current
    // Each new value from the state flow recomposes this function.
    val state by viewModel.state.collectAsState()
    val systemUiController = rememberSystemUiController()
    // This runs on every recomposition and sets both system bars to the screen background with
    // dark icons.
    systemUiController.setSystemBarsColor(
        color = backgroundColor,
        darkIcons = true
    )
    // Only the paged presentation mode counts here; every other mode keeps the normal bottom bar
    // and padding.
    val isPresentationMode = PresentationModeStore.current is PresentationMode.PagedPresentationMode

    Scaffold(
        topBar = {
            NavigationBar(
                AppTheme.TopBar,
                stringResource(R.string.emcmos_health_plan_goals),
                backButton { viewModel.onAction(OnBackClicked) },
                isDarkBackground = true,
                actions = {
                IconButton(
                    onClick = { viewModel.onAction(OnArchivedGoalsClicked) }
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_archive),
                        contentDescription = null
                    )
                }
                },
            )
        },
        bottomBar = {
            if (isPresentationMode) {
                // A zero-height spacer fills the slot without taking space.
                Spacer(Modifier.height(0.dp))
            } else {
                bottomBar(state)
            }
        },
        snackbarHost = {
            SnackbarHost(
                hostState = snackbarHostState,
                modifier = if (isPresentationMode) Modifier else Modifier.navigationBarsPadding(),
                snackbar = VmUiScaffoldComposables.contentLambda2
            )
        },
        containerColor = AppTheme.Background.color(),
    ) { innerPadding ->
        Box(modifier = Modifier.padding(innerPadding)) {
            // Keying content by class makes the crossfade run only when the state type changes.
            // For example, Loading to Goals animates, while one Goals value replacing another
            // updates in place.
            updateTransition(targetState = state, label = null).Crossfade(
                contentKey = { it::class }
            ) { contentState ->
                val scrollState = rememberScrollState()
                // The scroll state above is remembered inside each crossfade child, so switching
                // to a different state class starts from a fresh scroll position.
                when (contentState) {
                    // Error and Loading are matched by equality, while Goals is matched by type,
                    // so its data is available here.
                    GoalsState.Error -> ErrorStateLayout {
                        viewModel.onAction(OnRetryClicked)
                    }
                    is GoalsState.Goals -> GoalsLayout(scrollState, contentState) {
                        // Every content click callback from the goals layout sends the same
                        // action, with no item data attached.
                        viewModel.onAction(OnGoalsContentClicked)
                    }
                    GoalsState.Loading -> LoadingLayout(scrollState)
                    else -> Unit
                }
            }
        }
    }
    FullScreenLoadingOverlayLayout(visible = false)
}
