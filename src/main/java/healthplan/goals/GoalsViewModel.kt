/*
 * Declares the goals screen store as a BaseStore2 over GoalsState. Its events are either outcomes
 * of loading goals or user actions, and it has one effect for showing an error.
 */
package healthplan.goals

import app.medical.GoalsModel
import app.store.BaseStore2

abstract class GoalsViewModel(initialState: GoalsState) :
    BaseStore2<GoalsState, GoalsViewModel.Event, GoalsViewModel.Effect>(initialState) {

    sealed interface Event {
        sealed interface LoadResult : Event {
            /**
             * goals is nullable, so a successful load may carry no model.
             */
            data class Success(val goals: GoalsModel?) : LoadResult
            /**
             * cause is message text, not the Throwable.
             */
            data class Failure(val cause: String) : LoadResult
        }

        sealed interface UserAction : Event {
            data object OnBackClicked : UserAction
            data object OnArchivedGoalsClicked : UserAction
            data object OnAnamnesisClicked : UserAction
            data object OnRetryClicked : UserAction
        }
    }

    sealed interface Effect {
        /**
         * Effects are one-off signals, kept apart from the state.
         */
        data class ShowGeneralError(val message: String) : Effect
    }
}
