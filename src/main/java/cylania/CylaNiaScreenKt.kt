/*
 * Builds the archive screen. It gets the view model for the destination and the navigator from
 * Koin, then starts collecting one-off effects into a snackbar handler. It lays out a scaffold
 * with a titled top bar whose back button sends OnBackClicked. The body crossfades between content
 * renderers as the collected state changes. In paged presentation mode, the bottom bar and the
 * snackbar's navigation bar inset are dropped.
 */
package cylania

import androidx.compose.animation.Crossfade
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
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
import galnorex.CylaNiaViewModel
import baseres.R as BaseResR
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import androidx.compose.foundation.layout.navigationBarsPadding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.navigation.destinations.Destinations
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf
import screen.navigation.VmUiScaffoldComposables
import app.navigation.ui.ReferralsDetailsRouterHolder as ArchivedFeedNavigator
import app.ui.compose2.FullScreenLoadingOverlayLayout as BlockingProgress
import ui.kit.input.AppTheme as Tokens
import ui.kit.input.color
import app.navigation4.NavigationBar as AppTopBar
import app.navigation4.backButton as backNavigationIcon
import app.presentation.LocalPresentationMode
import app.presentation.PresentationMode

@OptIn(ExperimentalAnimationApi::class)
@Composable
fun CylaNiaScreen(
    destination: Destinations.Emc.Health.CylaNia,
) {
    val bottomBarContent = VmUiScaffoldComposables.contentLambda1
    val snackbarHostState = remember { SnackbarHostState() }
    // The destination is passed to the view model's factory as a Koin parameter.
    val viewModel: CylaNiaViewModel = koinViewModel { parametersOf(destination) }
    val navigator: ArchivedFeedNavigator = koinInject()

    // Keyed on Unit, so collection starts once when the screen enters composition and is cancelled
    // with this effect's scope when it leaves. The handler keeps the navigator, view model and
    // snackbar state seen at that first run.
    LaunchedEffect(Unit) {
        val effectHandler = CylaNiaNavigationEffect(navigator, viewModel, snackbarHostState)
        viewModel.effects
            .onEach { effectHandler(it) }
            .launchIn(this)
    }

    val systemBarsColor = Tokens.Background.color()
    val context = LocalContext.current
    val screenState = viewModel.state.collectAsState()
    // The system bars get the same Background color as the scaffold container, with dark icons for
    // contrast.
    rememberSystemUiController().setSystemBarsColor(systemBarsColor, darkIcons = true)
    // In this mode the bottom bar is replaced by an empty spacer
    val isMasterScale = LocalPresentationMode.current is PresentationMode.PagedPresentationMode

    Scaffold(
        topBar = {
            Tokens.TopBar.AppTopBar(
                stringResource(BaseResR.string.treatment_plans_archive),
                backNavigationIcon(remember(viewModel) { CylaNiaTopBarAction(viewModel) }),
                true,
            )
        },
        bottomBar = {
            if (isMasterScale) {
                // A zero-height spacer leaves the bottom bar slot without visible content.
                Spacer(Modifier.height(0.dp))
            } else {
                // The shared bottom bar content is given the current state value.
                bottomBarContent(screenState.value)
            }
        },
        snackbarHost = {
            SnackbarHost(
                hostState = snackbarHostState,
                modifier = if (isMasterScale) {
                    // With no bottom bar in paged mode, the snackbar host is left without extra
                    // padding.
                    Modifier
                } else {
                    // Otherwise the snackbar is lifted above the system navigation bar.
                    Modifier.navigationBarsPadding()
                },
                snackbar = VmUiScaffoldComposables.contentLambda2,
            )
        },
        containerColor = Tokens.Background.color(),
        content = { paddingValues ->
            Box(
                modifier = Modifier.padding(paddingValues),
            ) {
                // Keying on the state's class means a change of kind fades between views, for
                // example from ErrorState to FeedState. A new FeedState with other data keeps the
                // same key, so it updates in place without a fade.
                updateTransition(screenState.value, label = null).Crossfade(
                    contentKey = ContentStateClassSelector,
                ) { contentState ->
                    CylaNiaContentRenderer(
                        viewModel = viewModel,
                    ).CylaNiaContent(contentState)
                }
            }
        },
    )
    screenState.value
    BlockingProgress(false)
}
