/*
 * Declares the action, effect and state types of a BaseStore2-backed store for picking filter
 * items. Its state pairs a list state with the active search query, and the list state moves
 * between idle, loading and a loaded list of body systems or diseases.
 */
package analyzes.filter

import analysis.models.BodySystem
import analysis.models.AnalyzesDisease
import app.store.BaseStore2

internal abstract class BaseFilterViewModel(initialState: State) :
    BaseStore2<BaseFilterViewModel.State, BaseFilterViewModel.Action, BaseFilterViewModel.Effect>(initialState) {

    // Actions
    internal interface Action {
        object Noop : Action
        data class OnBodySystemsLoaded(val items: List<BodySystem>) : Action
        data class OnDiseasesLoaded(val items: List<AnalyzesDisease>) : Action
    }

    // Effects
    interface Effect {
        object Close : Effect
    }

    // State
    internal data class State(
        val listState: ListState,
        val activeSearchQuery: String,
    )

    // ListState
    internal sealed interface ListState {
        object Idle : ListState

        object Loading : ListState

        data class BodySystemsList(
            val items: List<BodySystemFilterItem>,
        ) : ListState

        /**
         * Holds the same BodySystemFilterItem element type as BodySystemsList; only the wrapper
         * type tells consumers which list is shown.
         */
        data class DiseasesList(
            val items: List<BodySystemFilterItem>
        ) : ListState
    }

}
