/*
 * Shows a health plan notes screen whose content follows the state flow of a NotesViewModel
 * obtained from Koin for the given destination. The view model's one-off effects are collected
 * once for as long as the screen is composed, and general errors are turned into snackbars unless
 * the injected router reports being opened. Every user input (back, retry, reaching the list
 * bottom, tapping a note) is sent back to the view model as an action. The presentation mode
 * decides whether a bottom bar is drawn and whether the snackbar is padded above the navigation
 * bar.
 */
package healthplan.notes.ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.ExperimentalAnimationApi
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.navigation.destinations.Destinations
import app.navigation4.NavigationBar
import app.navigation4.prepareBackClickHandler
import app.navigation4.backButton
import app.presentation.PresentationMode
import app.presentation.PresentationModeStore
import app.nav.NavDestinationKey
import app.ui.compose2.ErrorStateLayout
import app.ui.compose2.FullScreenLoadingOverlayLayout
import app.navigation.ui.ReferralsDetailsRouterHolder as ReferralsDetailsRouter
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import notes.ui.Empty
import notes.ui.ListShown
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import notes.NotesState
import notes.NotesViewModel
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf
import resources.StringRes
import screen.navigation.VmUiScaffoldComposables
import ui.kit.input.AppTheme
import ui.kit.input.background as color

/**
 * Composable entry point; the opt-in covers the AnimatedContent extension on the transition used
 * for the body.
 */
@OptIn(ExperimentalAnimationApi::class)
@Composable
fun EmcHealthPlanNotesScreen(destination: Destinations.Health.Records.Notes) {
    val globalState = remember { SnackbarHostState() }
    // The destination is handed to the view model's Koin definition as a parameter typed as
    // NavDestinationKey.
    val viewModel = koinViewModel<NotesViewModel> { parametersOf(destination as NavDestinationKey) }
    val router = koinInject<ReferralsDetailsRouter>()

    // In paged mode the bottom bar becomes an empty spacer and the snackbar host gets no
    // navigation-bar padding.
    val isPagedMode = PresentationModeStore.current is PresentationMode.PagedPresentationMode
    // Keyed on Unit, so collection starts once and is cancelled only when the screen leaves
    // composition; launchIn ties it to the effect's scope.
    LaunchedEffect(Unit) {
        viewModel
            .effects
            .onEach {
                // Effects are skipped while the router reports being opened.
                if (router.isOpened.value) return@onEach
                // Effects are handled one at a time in arrival order, since onEach waits for each
                // block to finish before taking the next.
                when (it) {
                    is NotesViewModel.Effect.ShowGeneralError -> {
                        // showSnackbar suspends until the snackbar is dismissed or times out, so a
                        // burst of errors is shown one after another rather than replacing each
                        // other.
                        globalState.showSnackbar(it.message)
                    }
                }
            }.launchIn(this)
    }

    val backgroundColor = AppTheme.Background.color()
    // Each new value from the state flow triggers a recomposition of the bars and the body.
    val state by viewModel.state.collectAsState()
    // Runs on every recomposition, giving the system bars the theme background with dark icons.
    rememberSystemUiController().setSystemBarsColor(color = backgroundColor, darkIcons = true)
    Scaffold(
        topBar = {
            NavigationBar(
                AppTheme.TopBar,
                stringResource(StringRes.emcmos_health_plan_notes),
                backButton(prepareBackClickHandler {
                    // Back is routed through the view model instead of navigating here, leaving
                    // the decision to it.
                    viewModel.onAction(NotesViewModel.Action.UserAction.OnBackClicked)
                }),
                true,
                null,
            )
        },
        bottomBar = {
            if (isPagedMode) {
                // A zero-height spacer fills the bottom slot without taking space.
                Spacer(modifier = Modifier.height(height = 0.dp))
            } else {
                // Outside paged mode the bottom bar is built from the current state.
                VmUiScaffoldComposables.contentLambda1(state)
            }
        },
        snackbarHost = {
            SnackbarHost(
                hostState = globalState,
                modifier = if (isPagedMode) Modifier else Modifier.navigationBarsPadding(),
                snackbar = VmUiScaffoldComposables.contentLambda2,
            )
        },
        containerColor = AppTheme.Background.color(),
    ) { innerPadding ->

        Box(
            modifier = Modifier.padding(innerPadding),
        ) {
            // Content is animated only when the kind of state changes.
            updateTransition(targetState = state, label = null).AnimatedContent(
                contentKey = { it::class },
            ) { contentState ->
                when (contentState) {
                    // The empty and error states are matched by equality, while the list state is
                    // matched by type because it carries the data passed to ListShown.
                    NotesState.EmptyPlaceholderState -> Empty()

                    NotesState.ErrorState -> ErrorStateLayout(
                        onRetry = {
                            viewModel.onAction(NotesViewModel.Action.UserAction.OnRetryClicked)
                        },
                    )

                    is NotesState.ListShownState -> ListShown(
                        state = contentState,
                        onBottomReached = {
                            viewModel.onAction(NotesViewModel.Action.UserAction.OnBottomListReached)
                        },
                        onRetry = {
                            viewModel.onAction(NotesViewModel.Action.UserAction.OnRetryClicked)
                        },
                        onItemClicked = {
                            viewModel.onAction(NotesViewModel.Action.UserAction.OnNoteClicked(it))
                        },
                    )
                }
            }
        }
    }
    // Composed after the Scaffold and always given the constant false, independent of the notes
    // state.
    FullScreenLoadingOverlayLayout(false)
}
