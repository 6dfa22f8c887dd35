/*
 * Handles user actions on the goals screen and returns the state to keep. Back and archived-goals
 * navigate and leave the state unchanged. Retry reloads only from the error state and then moves
 * to loading. Anamnesis navigates only from the goals state, passing along its risk factors and
 * diagnoses. Any action that does not fit the current state goes to logUnexpectedState, and its
 * return value becomes the state.
 */
package app.braterio

import app.navigation.destinations.Destinations
import app.navigation.destinations.Destinations.Main.LorriBex
import app.navigation8.NavigationCommands
import healthplan.goals.GoalsState
import healthplan.goals.GoalsViewModel
import healthplan.goals.GoalsViewModel.Event
import healthplan.goals.GoalsViewModelImpl
import logging.logUnexpectedState

internal fun GoalsViewModelImpl.handleEvent(
    initialState: GoalsState,
    event: GoalsViewModel.Event.UserAction,
    navigation: NavigationCommands<Destinations>,
) = when (event) {
    Event.UserAction.OnArchivedGoalsClicked -> {
        navigation.forwardTo(LorriBex.ArchivedGoals)
        initialState
    }
    Event.UserAction.OnBackClicked -> {
        navigation.navigateBack()
        initialState
    }
    Event.UserAction.OnRetryClicked -> {
        when (initialState) {
            is GoalsState.Goals, GoalsState.Loading -> logUnexpectedState(initialState, event)
            GoalsState.Error -> {
                loadScreenInitialData()
                // Returning the loading state means a second retry while loading is logged instead
                // of starting another load.
                GoalsState.Loading
            }
        }
    }
    Event.UserAction.OnAnamnesisClicked -> {
        when (initialState) {
            GoalsState.Error, GoalsState.Loading -> logUnexpectedState(initialState, event)
            is GoalsState.Goals -> {
                navigation.forwardTo(
                    LorriBex.Anamnesis(
                        initialState.riskFactors, initialState.diagnoses
                    )
                )
                initialState
            }
        }
    }
}
