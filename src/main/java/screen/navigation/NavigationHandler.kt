/*
 * Turns NavigationCommand values into NavController calls. Finish pops the back stack and finishes
 * the activity only when nothing was popped, and navigate-to-main pops back to the graph's start
 * destination. A destination command is mapped by the injected matchers to an action ID and a
 * transition. It is navigated only if the current destination owns that action and the action
 * leads to the expected destination. PopUpTo throws.
 */
package screen.navigation

import android.os.Parcelable
import androidx.annotation.IdRes
import androidx.navigation.fragment.FragmentNavigator
import app.logging.Logger2
import app.logging.Loggable
import app.logging.LoggerFactory
import app.navigation8.NavigateBack as FinishCommand
import app.navigation8.NavigateToMain as NavigateUpCommand
import app.navigation8.NavigationCommand
import app.navigation8.NavigationCommand.DestinationCommand
import app.navigation8.PopUpTo
import app.navigation8.SharedElement
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import transition.ScreenTransition

class NavigationHandler<Destination : Parcelable>(
    private val navigationController: NavController,
    private val finishActivity: () -> Unit,
    private val destinationIdMatcher: (Destination) -> Int,
    private val actionIdMatcher: (Destination, Int?, SharedElement?) -> Pair<Int, ScreenTransition?>,
) : Loggable by LoggerFactory.create() {

    fun handleCommand(navigationCommand: NavigationCommand) {
        when (navigationCommand) {
            is FinishCommand -> {
                finishHostActivity()
            }
            is NavigateUpCommand -> {
                navigateUp()
            }
            is DestinationCommand<*> -> {
                @Suppress("UNCHECKED_CAST") val destination = navigationCommand.destination as Destination
                val currentDestinationId = navigationController.currentDestination?.id
                // The matcher receives the current destination ID, which is null while there is no
                // current destination, and the tapped shared element. It returns the action to use
                // plus an optional transition; a null transition becomes NO_TRANSITION.
                val (actionId, screenTransition) =
                    actionIdMatcher(destination, currentDestinationId, navigationCommand.sharedElement)

                navigateToDestination(
                    navigationController,
                    actionId = actionId,
                    destination = destination,
                    screenTransition = screenTransition ?: NO_TRANSITION,
                )
            }
            is PopUpTo -> {
                throw UnsupportedOperationException(
                    "Not implemented as for now no need in Fragment based navigation. Used only in compose-based one. To be implemented if really needed",
                )
            }
        }
    }

    fun finishHostActivity() {
        // popBackStack returns false when there was nothing to pop, so the activity is finished
        // only from the last screen.
        if (!navigationController.popBackStack()) {
            finishActivity()
        }
    }

    /** Pops the back stack up to the start destination of the navigation graph */
    fun navigateUp() {
        // inclusive = false keeps the start destination itself on the stack.
        navigationController.popBackStack(navigationController.graph.startDestinationId, false)
    }

    private fun navigateToDestination(
        navigationController: NavController,
        @IdRes actionId: Int,
        destination: Destination,
        screenTransition: ScreenTransition?,
    ) {
        val extras: FragmentNavigator.Extras?
        if (screenTransition is ScreenTransition.SharedElementTransition) {
            extras = FragmentNavigator.Extras.Builder().apply {
                // Throws if the transition's view is null.
                addSharedElement(requireNotNull(screenTransition.view), screenTransition.transitionName)
            }.build()
        } else {
            extras = null
        }
        // Both keys are read back on the target screen: the transition by applyScreenTransition
        // and the destination by the destination getters.
        val args =
            bundleOf(
                "SCREEN_TRANSITION_KEY" to (screenTransition ?: NO_TRANSITION),
                "DESTINATION_KEY" to destination,
            )

        val currentDestination = navigationController.currentDestination
        val targetDestinationId = destinationIdMatcher(destination)

        if (currentDestination != null) {
            val action = currentDestination.getAction(actionId)
            // Guards against a stale current destination, for example a second tap after the first
            // navigation has already moved on. The action must exist on the current destination
            // and point at the ID that destinationIdMatcher gives. Because isStrict is false, a
            // mismatch is only logged, and the call returns without navigating.
            if (action == null || action.destinationId != targetDestinationId) {
                val msg =
                    "Inconsistent state! Attempt to navigate to $destination from $currentDestination (action ID: $actionId). Are you tapping too fast?"

                if (isStrict) {
                    error(msg)
                } else {
                    Logger2.log(loggerTag, msg)
                }

                return
            }
        }

        navigationController.navigate(actionId, args, null, extras)
    }

    private companion object {
        private val isStrict get() = false
    }
}
