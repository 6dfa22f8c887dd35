/*
 * Sets up an activity's Compose navigation. It overrides three theme colors and builds a NavHost
 * from the destination matches that Koin provides. It then passes commands from a Koin-provided
 * command source to a NavHostState bound to the same controller. Commands that arrive while the
 * activity is not started are skipped, not queued. A plain function wrapper runs the same setup
 * for callers that pass the activity as an argument.
 */
package app.nav

import androidx.activity.ComponentActivity
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.navigation8.CommandSource
import app.navigation.destinations.Destinations
import app.ui.lifecycle.DoOnStart
import app.ui.lifecycle.DoOnStop
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.compose.koinInject
import ui.kit.input.AppTheme
import ui.kit.input.bgVioletLight
import ui.kit.input.white

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun <T : NavDestinationKey> ComponentActivity.SetupNavigation(startDestination: T) {
    val colorScheme = MaterialTheme.colorScheme
    val appTheme = AppTheme.AppThemeShapes
    val backgroundColor = appTheme.white()
    val topBarColor = appTheme.white()

    // Only primary, background and surface are replaced. Every other color is inherited from the
    // enclosing theme.
    MaterialTheme(
        colorScheme = colorScheme.copy(
            primary = appTheme.bgVioletLight(),
            background = backgroundColor,
            surface = topBarColor,
        )
    ) {
        val destinationRegistry = koinInject<DestinationMatches<Destinations>>(qualifier = Destinations.qualifier)
        @Suppress("UNCHECKED_CAST")
        val renderers = remember { destinationRegistry.matches as List<ComposeDestinationMatch<T>> }
        // A single sheet state is shared by every screen, and it never rests half-expanded.
        val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        val navController: NavHostController = rememberNavController()

        NavHost(
            navController = navController,
            startDestination = startDestination::class.routePattern(),
            enterTransition = FadeInTransition,
            exitTransition = FadeOutTransition,
            builder = NavHostBuilder(
                list = renderers,
                startDestination = startDestination,
                sheetState = sheetState
            )
        )

        // NavHostState gets the controller and a callback that finishes the activity.
        val appState = remember { NavHostState<T>(navController) { finish() } }
        val commandSource = koinInject<CommandSource>(qualifier = Destinations.qualifier)

        // Commands are handled only while the activity is started.
        val isShown = remember { mutableStateOf(false) }
        lifecycle.DoOnStart { isShown.value = true }
        lifecycle.DoOnStop { isShown.value = false }

        // Keyed on Unit, collection starts once and ends when this composable leaves the
        // composition. launchIn binds the flow to the effect's scope.
        LaunchedEffect(Unit) {
            commandSource.source
                .onEach {
                    // isShown is checked for each command, so a command emitted after stop is
                    // consumed and dropped, not replayed on the next start.
                    if (isShown.value) {
                        appState.handleCommand(it)
                    }
                }
                .launchIn(this)
        }
    }
}

/**
 * The activities' call form of [SetupNavigation].
 */
@Composable
fun <T : NavDestinationKey> setupNavigation(activity: ComponentActivity, startDestination: T) =
    activity.SetupNavigation(startDestination)
