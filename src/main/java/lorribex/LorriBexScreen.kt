package lorribex

import android.content.Intent
import android.net.Uri
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.navigation.destinations.Destinations
import app.ui.utils.dial
import lorribex.ui.state.EmptyState
import lorribex.ui.state.LoadingLayout
import app.common.model.LorriBexState
import app.common.model.LorriBexViewModel
import app.common.model.LorriBexViewModel.Event.UserAction
import org.koin.core.parameter.parametersOf
import screen.navigation.vmUiScaffoldWithEffects
import androidx.compose.animation.AnimatedContent
import ui.kit.input.AppTheme
import ui.resources.R
import app.ui.compose2.ErrorStateLayout
import app.navigation4.NavigationBar as TopBar
import app.navigation4.backButton as backNavigationIcon

/**
 * Effects go to the snackbar, the dialer or a chat link, and user actions go back to the view
 * model as events.
 */
@Composable
fun LorriBexScreen(destination: Destinations.Main.HealthPlan.LorriBex) {
    val context = LocalContext.current
    // Remembered so one host survives recomposition and is shared by effects and every content
    // state.
    val snackbarState = remember { SnackbarHostState() }

    // The destination is handed to the view model's construction through Koin parameters.
    vmUiScaffoldWithEffects<LorriBexViewModel, LorriBexState, LorriBexViewModel.Effect>(
        parameters = { parametersOf(destination) },
        snackbarHostState = snackbarState,
        topBar = { _, viewModel ->
            TopBar(
                style = AppTheme.TopBar,
                title = stringResource(R.string.emcmos_health_plan_title),
                navigationIcon = backNavigationIcon(onClick = { viewModel.onEvent(UserAction.OnBackClicked) }),
                actions = null,
            )
        },
        onEffect = { effect, _, _ ->
            when (effect) {
                is LorriBexViewModel.Effect.ShowGeneralError -> {
                    // showSnackbar suspends until the snackbar is dismissed, so this handler must
                    // run in a coroutine.
                    snackbarState.showSnackbar(effect.message)
                }

                is LorriBexViewModel.Effect.DialPhone -> {
                    context.dial(effect.phone)
                }

                is LorriBexViewModel.Effect.OpenWhatsAppChat -> {
                    // ACTION_VIEW lets the system pick whichever app handles the link.
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(effect.link)))
                }
            }
        },
        content = { state, viewModel ->
            // Content is only animated when the kind of state changes, not on every update.
            updateTransition(targetState = state, label = null).AnimatedContent(
                contentKey = StateClassSelector,
            ) { contentState ->
                val scrollState = rememberScrollState()
                // Branch on contentState, the state this transition holds, not the outer state, so
                // outgoing content keeps its own data while animating out.
                when (contentState) {
                    is LorriBexState.Loaded -> {
                        LorriBexContent(
                            scrollState = scrollState,
                            state = contentState,
                            onHealthPlanClicked = { viewModel.onEvent(UserAction.OnHealthPlanClicked) },
                            onGoalsClicked = { viewModel.onEvent(UserAction.OnGoalsClicked) },
                            onNotesClicked = { viewModel.onEvent(UserAction.OnNotesClicked) },
                            onChatClicked = { viewModel.onEvent(UserAction.OnChatClicked) },
                            onCallClicked = { callState ->
                                viewModel.onEvent(UserAction.OnCallClicked(callState))
                            },
                        )
                    }

                    is LorriBexState.Empty -> {
                        EmptyState(
                            snackbarHostState = snackbarState,
                            scrollState = scrollState,
                            state = contentState,
                            onCallBackClicked = { callState ->
                                viewModel.onEvent(UserAction.OnCallClicked(callState))
                            },
                        )
                    }

                    // Error and Loading are matched by equality, not by type.
                    LorriBexState.Error -> {
                        ErrorStateLayout(
                            onRetry = { viewModel.onEvent(UserAction.OnRetryClicked) }
                        )
                    }

                    LorriBexState.Loading -> {
                        LoadingLayout(scrollState = scrollState)
                    }

                    else -> Unit
                }
            }
        },
    )
}
