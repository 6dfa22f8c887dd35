/*
 * Registers one composable route for each destination match in a navigation graph. Each route
 * declares an optional string argument named DESTINATION_ID. Its content passes that argument to
 * the match's openScreen, together with the fixed start destination and the single bottom-sheet
 * state shared by every route.
 */
package app.nav

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument

@OptIn(ExperimentalMaterial3Api::class)
internal class NavHostBuilder<T : NavDestinationKey>(
    private val list: List<ComposeDestinationMatch<T>>,
    private val startDestination: T,
    private val sheetState: SheetState,
) : (NavGraphBuilder) -> Unit {

    override fun invoke(navHost: NavGraphBuilder) {
        for (renderer in list) {
            navHost.composable(
                route = renderer.route,
                arguments = listOf(
                    navArgument("DESTINATION_ID") {
                        type = NavType.StringType
                        // The start destination is opened without a serialized route.
                        nullable = true
                    }
                ),
                content = {
                    renderer.openScreen(
                        route = it.arguments?.getString("DESTINATION_ID"),
                        destination = startDestination,
                        sheetState = sheetState
                    )
                }
            )
        }
    }
}
