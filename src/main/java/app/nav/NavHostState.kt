package app.nav

import app.logging.Loggable
import app.logging.LoggerFactory
import app.navigation8.NavigateBack
import app.navigation8.NavigateToStart
import app.navigation8.NavigationCommand
import app.navigation8.PopUpTo
import kotlin.reflect.KClass
import o5.m_2

class NavHostState<Destination : NavDestinationKey>(
    private val navigationController: m_2,
    private val finishActivity: () -> Unit
) : Loggable by LoggerFactory.create() {

    private fun navigateBack() {
        // When W() returns false, the activity is finished through finishActivity.
        if (!navigationController.W()) {
            finishActivity.invoke()
        }
    }

    private fun navigateToStart() {
        val routeDest = navigationController.E()

        navigationController.X(
            routeDest.a0(),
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
            is NavigationCommand.DestinationCommand -> {
                val parcelable = navigationCommand.destination
                val destination = parcelable as Destination

                // The route is route(), then "/", then the Base64 payload. It matches the
                // DESTINATION_ID pattern only while route() keeps the class-name default.
                val destinationRoute =
                    "${destination.route()}/${destination.serialize()}"

                navigationController.P(destinationRoute) {
                    // With a null popUpTo the builder block sets nothing; otherwise that type's
                    // route pattern is passed to e().
                    navigationCommand.popUpTo?.let {
                        it as? KClass<NavDestinationKey>
                    }?.let {
                        e(it.routePattern())
                    }
                }
            }
            is PopUpTo -> {
                navigationController.Z(
                    navigationCommand.screenRoute,
                    navigationCommand.isInclusive,
                    false,
                )
            }
        }
    }
}
