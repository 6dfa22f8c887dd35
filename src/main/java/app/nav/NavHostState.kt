/*
 * Translates navigation commands into NavController calls, using each destination's route prefix
 * and its Base64 parcel encoding so the destination travels inside its route. Going back falls
 * through to finishing the activity when nothing can be popped.
 */
package app.nav

import app.logging.Loggable
import app.logging.LoggerFactory
import app.navigation8.NavigateBack
import app.navigation8.NavigateToMain as NavigateToStart
import app.navigation8.NavigationCommand
import app.navigation8.PopUpTo
import kotlin.reflect.KClass
import androidx.navigation.NavController

class NavHostState<Destination : NavDestinationKey>(
    private val navigationController: NavController,
    private val finishActivity: () -> Unit
) : Loggable by LoggerFactory.create() {

    private fun navigateBack() {
        if (!navigationController.popBackStack()) {
            finishActivity.invoke()
        }
    }

    private fun navigateToStart() {
        val routeDest = navigationController.graph

        // Passing false keeps the start destination on the stack, popping only what lies above it.
        navigationController.popBackStack(
            routeDest.startDestinationId,
            false
        )
    }

    /**
     * Uses the [navigationCommand] to figure out which action should be made.
     */
    fun handleCommand(navigationCommand: NavigationCommand) {
        when (navigationCommand) {
            is NavigateBack -> {
                navigateBack()
            }
            is NavigateToStart -> {
                navigateToStart()
            }
            is NavigationCommand.DestinationCommand<*> -> {
                val parcelable = navigationCommand.destination
                val destination = parcelable as Destination

                // For example, prefix app.X and encoded text abc give app.X/abc, which fills the
                // pattern app.X/{DESTINATION_ID} as long as route() keeps its class-name default.
                val destinationRoute =
                    "${destination.route()}/${destination.serialize()}"

                navigationController.navigate(destinationRoute) {
                    // A popUpTo class that fails the cast is ignored, so no pop-up is set.
                    navigationCommand.popUpTo?.let {
                        it as? KClass<NavDestinationKey>
                    }?.let {
                        popUpTo(it.routePattern())
                    }
                }
            }
            is PopUpTo -> {
                navigationController.popBackStack(
                    navigationCommand.screenRoute,
                    navigationCommand.isInclusive,
                    false,
                )
            }
        }
    }
}
