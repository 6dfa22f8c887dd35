/*
 * Declares the contract for an analysis search store: the actions it reacts to (cart updates,
 * loaded popular or search results, paging, retry, clearing the search, city and filter changes),
 * the single effect of opening the cart, and the state it holds. The store builds on BaseStore2
 * typed with these three types, starting from the given state.
 */
package analyzes.filter

import app.pricing.Analysis
import app.pricing.AnalysisFilter
import city.search.DefaultCity
import app.store.BaseStore2

/** The search store's reducer: the next state from the current one and an action. */
internal typealias Reducer = (SearchViewModel.State, SearchViewModel.Action) -> SearchViewModel.State

internal abstract class SearchViewModel(initialState: SearchViewModel.State) 
    : BaseStore2<SearchViewModel.State, SearchViewModel.Action, SearchViewModel.Effect>(initialState) {
    sealed interface Action {
        
        data class OnCartUpdated(val analyzesIds: List<Long>) : Action
        
        data class OnPopularAnalyzesLoaded(
            val popularAnalyzes: List<Analysis>,
            val complexAnalyzes: List<Analysis>,
        ) : Action
        
        object OnSearchCleared : Action
        
        object OnRetry : Action
        
        object OnLoadNextPage : Action
        
        data class OnSearchResultsLoaded(
            val isFirstPage: Boolean,
            val analyzes: List<Analysis>
        ) : Action

        data class OnDefaultCityLoaded(val defaultCity: DefaultCity) : Action
        
        data class OnNewFilterApplied(val filter: AnalysisFilter) : Action
    }
    
    sealed interface Effect {
        object OpenCart : Effect
    }
    
    /**
     * A snapshot of the screen: the search bar mode, the cart count and its visibility, the list
     * content and whether a refresh is running.
     */
    data class State(
        val searchBarState: SearchBarState,
        val itemsInCart: Int,
        val isCartVisible: Boolean,
        val listState: ListState,
        val isRefreshing: Boolean,
    )
    
    /**
     * The list is either loading, showing popular analyses or showing search results; both filled
     * states hold SearchListItem rows.
     */
    sealed interface ListState {
        object Loading : ListState
        data class PopularAnalyzes(val items: List<SearchListItem>) : ListState 
        data class SearchResults(val items: List<SearchListItem>) : ListState
    }
    
    sealed interface SearchBarState {
        object Hidden : SearchBarState
        object Disabled : SearchBarState
        /**
         * Only the Visible mode carries a query and a filter flag.
         */
        data class Visible(
            val isFilterApplied: Boolean,
            val searchQuery: String,
        ) : SearchBarState
    }
}
