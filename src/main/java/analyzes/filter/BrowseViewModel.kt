/*
 * Declares the contract for the browse store: the events it accepts, a single do-nothing effect,
 * and three view states covering load failure, emptiness and a populated list. Subclasses extend
 * BaseStore2 with these types and a caller-given starting state; loaded categories arrive as
 * AnalyzesCategory values while the list state holds FilterListItem rows.
 */
package analyzes.filter

import analysis.models.AnalyzesCategory
import app.store.BaseStore2

@Suppress("Unused")
abstract class BrowseViewModel(initialState: BrowseViewModel.ViewState) :
    BaseStore2<BrowseViewModel.ViewState, BrowseViewModel.Event, BrowseViewModel.Effect>(initialState) {
    sealed interface Event {
        object OnCategoriesLoadFailed : Event
        data class OnCategoriesLoaded(
            val items: List<AnalyzesCategory>,
            val isRefreshing: Boolean
        ) : Event
    }

    sealed interface Effect {
        object NoEffect : Effect
    }

    sealed interface ViewState {
        object LoadError : ViewState
        object Empty : ViewState
        data class CategoriesList(
            val items: List<FilterListItem>,
            val isRefreshing: Boolean,
        ) : ViewState
    }
}
