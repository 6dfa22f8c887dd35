/*
 * A search screen's state machine: every user action and every coroutine result enters the single
 * reducer as an Action, and the reducer returns the next state while starting loads as side
 * effects. On startup the default city is fetched, and its arrival sets the applied filter and
 * starts loading popular and complex analyses. Typed queries of two or more characters trigger
 * debounced, paged searches whose results come back as OnSearchResultsLoaded. Cart contents and
 * externally applied filters are collected as flows and fed back in as actions. The mutable fields
 * hold cross-action memory (cart ids, paging flag, cached popular result, current filter) that the
 * immutable state does not carry.
 */
package analyzes.filter

import androidx.lifecycle.viewModelScope
import app.analyzes.destination.Destination
import app.logging.Loggable
import app.logging.createLogger
import app.logging.logError
import app.navigation8.NavigationCommands
import app.pricing.AnalysisFilter as FilterCollection
import app.pricing.FilterUtils
import cart.AnalyzesBasket
import cart.CartInteractor
import cart.AnalyzesSummary
import city.search.CitySearchSource
import kotlin.properties.Delegates
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import logging.logUnexpectedState

/**
 * Debounce applied only to searches started from typing, so a burst of keystrokes within this
 * window issues one request.
 */
private const val REQUEST_DELAY_MILLIS = 300L

/**
 * requestLimit is the page size sent to each search and the threshold for detecting the last page;
 * the screen starts with an empty query, no cart items and no known city.
 */
internal class AnalyzesViewModelImpl(
    private val requestLimit: Int,
    private val citiesInteractor: CitySearchSource,
    private val navigation: NavigationCommands<Destination>,
    private val popularAnalyzesUseCase: AnalyzesSummary,
    private val searchAnalyzes: AnalyzesBasket,
    private val cartInteractor: CartInteractor,
    private val filtersAppliesSource: FilterUpdateSource,
) : SearchViewModel(
    createInitialState(
        searchQuery = "",
        itemsInCart = 0,
        isCityKnown = false,
        isFilterApplied = false
    )
), Loggable by createLogger() {

    /**
     * Set once the last page of search results has been loaded, so no further pages are requested.
     */
    private var hasMore = false
    /**
     * Handle to the running popular/complex fetch, checked so a second fetch is not started while
     * one is active.
     */
    private var popularJob: Job? = null
    /**
     * Only one search runs at a time: each new search cancels this job first.
     */
    private var searchJob: Job? = null
    /**
     * Latest cart contents, reused to mark search results as in the cart and passed on when
     * navigating to the cart.
     */
    private var cartAnalyzeIds: List<Long> = listOf()
    /**
     * Last popular-analyses result, kept so the popular list can be restored without a new request
     * when the query becomes too short.
     */
    private var lastFilter: Action.OnPopularAnalyzesLoaded? = null
    /**
     * Unset until OnDefaultCityLoaded; reading it earlier throws IllegalStateException, so every
     * branch that uses it assumes the city has already arrived.
     */
    private var appliedFilter: FilterCollection by Delegates.notNull()

    /**
     * Each branch returns the next state; navigation, cart changes and loads are started from here
     * as side effects, and their coroutines later dispatch new actions back into this reducer.
     */
    override val reducer: Reducer = { current, action ->
        when (action) {
            HeaderItem -> {
                navigation.forwardTo(Destination.Cart(cartAnalyzeIds, appliedFilter.city.id))
                current
            }
            is AnalysisDelegate -> {
                navigation.forwardTo(Destination.Filter(appliedFilter), sharedElement = action.sharedElement)
                current
            }
            FooterItem -> {
                // Builds a filter from only the current city and its canChangeCity flag and
                // reapplies it through OnNewFilterApplied, so the list reloads with that filter.
                dispatch(Action.OnNewFilterApplied(FilterUtils.create(appliedFilter.city, appliedFilter.canChangeCity)))
                current
            }
            is OpenAnalysisDetails -> {
                navigation.forwardTo(
                    destination = Destination.AnalysisDetails(
                        analysisId = action.analysisId,
                        startingPoint = Destination.AnalysisDetails.StartingPoint.StartingPointHome,
                        isComplex = action.isComplex,
                        cityId = appliedFilter.city.id
                    ),
                    sharedElement = action.sharedElement
                )
                current
            }
            is RemoveFromCart -> {
                // Cart changes are fire-and-forget; the new count and flags arrive later through
                // the cart flow as OnCartUpdated.
                viewModelScope.launch {
                    cartInteractor.removeFromCart(action.item.analysis.id)
                }
                current
            }
            is OpenUrlEvent -> {
                viewModelScope.launch {
                    cartInteractor.addToCart(action.item.analysis.id)
                }
                current
            }
            is SberPaymentEvent -> {
                val searchBarState = current.searchBarState
                when (searchBarState) {
                    is SearchBarState.Visible -> {
                        // The query is trimmed before the length check, so "  a " counts as one
                        // character and falls to the short-query path.
                        val query = action.query.trim().toString()
                        if (query.length >= 2) {
                            // An unchanged query returns the same state and starts no request; a
                            // new one resets paging and starts over from offset 0.
                            if (searchBarState.searchQuery != query) {
                                hasMore = false
                                // Throttled: typing "ab" then "abc" within 300 ms cancels the
                                // first job during its delay, so only "abc" is searched.
                                searchForAnalyzes(appliedFilter, searchQuery = query, offset = 0, isThrottlingRequired = true)
                                createLoadingState(query, current.itemsInCart, FilterUtils.hasCity(appliedFilter))
                            } else current
                        } else {
                            // For a short query the list depends on FilterUtils.hasCity: when it
                            // reports true an empty-query search runs, otherwise the popular list
                            // is shown.
                            if (FilterUtils.hasCity(appliedFilter)) {
                                searchForAnalyzes(appliedFilter, searchQuery = "", offset = 0, isThrottlingRequired = true)
                                createLoadingState(query, current.itemsInCart, FilterUtils.hasCity(appliedFilter))
                            } else {
                                // Cancels any pending search so a late result cannot replace the
                                // popular list being restored.
                                searchJob?.cancel()
                                lastFilter?.let {
                                    // Replays the cached popular result if there is one; otherwise
                                    // it is fetched for the current city.
                                    dispatch(it)
                                } ?: loadPopularAnalyzes(appliedFilter.city.id)
                                createInitialState(query, current.itemsInCart, true, FilterUtils.hasCity(appliedFilter))
                            }
                        }
                    }
                    // Text changes while the search bar is hidden or disabled are unexpected;
                    // logUnexpectedState's result becomes the state.
                    SearchBarState.Hidden, SearchBarState.Disabled -> logUnexpectedState(current, action)
                }
            }
            SectionItem -> {
                when (current.searchBarState) {
                    is SearchBarState.Visible -> {
                        when (current.listState) {
                            is ListState.SearchResults -> {
                                // A pull-to-refresh reruns the current query from offset 0
                                // unthrottled and marks the list refreshing until the result
                                // arrives.
                                val query = (current.searchBarState as SearchBarState.Visible).searchQuery
                                searchForAnalyzes(appliedFilter, query, offset = 0, isThrottlingRequired = false)
                                current.copy(isRefreshing = true)
                            }
                            is ListState.PopularAnalyzes -> {
                                val query = (current.searchBarState as SearchBarState.Visible).searchQuery
                                // Refreshing the popular list fetches popular analyses again
                                // unless FilterUtils.hasCity reports true, in which case a search
                                // with the current query runs instead.
                                if (!FilterUtils.hasCity(appliedFilter)) {
                                    loadPopularAnalyzes(appliedFilter.city.id)
                                    current.copy(isRefreshing = true)
                                } else {
                                    searchForAnalyzes(appliedFilter, query, offset = 0, isThrottlingRequired = false)
                                    current.copy(isRefreshing = true)
                                }
                            }
                            ListState.Loading -> logUnexpectedState(current, action)
                        }
                    }
                    SearchBarState.Hidden, SearchBarState.Disabled -> {
                        // Without a visible search bar there is nothing to reload, so refreshing
                        // is simply switched off.
                        current.copy(isRefreshing = false)
                    }
                }
            }
            ItemDivider -> {
                navigation.navigateBack()
                current
            }
            is Action.OnCartUpdated -> {
                // Stored before the state update so that search pages loaded later pick up the
                // current cart membership.
                cartAnalyzeIds = action.analyzesIds
                val cartAnalyzesSize = action.analyzesIds.size
                when (current.listState) {
                    ListState.Loading, is ListState.PopularAnalyzes -> {
                        val alreadyLoadedListState = current.listState
                        current.copy(
                            itemsInCart = cartAnalyzesSize,
                            listState = alreadyLoadedListState
                        )
                    }
                    is ListState.SearchResults -> {
                        val alreadyLoadedListState = current.listState
                        val newItems = alreadyLoadedListState.items.map {
                            // Re-flags each loaded result: with cart ids [3, 7], result 7 gets
                            // isInCart true and result 5 gets false; other item kinds are left
                            // unchanged.
                            if (it is SearchListItem.SearchResultItem) it.copy(isInCart = action.analyzesIds.contains(it.analysis.id))
                            else it
                        }
                        current.copy(
                            itemsInCart = cartAnalyzesSize,
                            listState = (alreadyLoadedListState as ListState.SearchResults).copy(items = newItems)
                        )
                    }
                }
            }
            is Action.OnDefaultCityLoaded -> {
                // First assignment of appliedFilter; actions that read it are only safe after this
                // branch has run.
                appliedFilter = FilterUtils.create(action.defaultCity.city, action.defaultCity.canChangeCity)
                loadPopularAnalyzes(cityId = action.defaultCity.city.id)
                createInitialState("", current.itemsInCart, isCityKnown = true, false)
            }
            is Action.OnRetry -> {
                current.copy(
                    searchBarState = SearchBarState.Disabled,
                    listState = ListState.Loading,
                )
            }
            is Action.OnNewFilterApplied -> {
                // The new filter is stored only while the search bar is visible; in any other bar
                // state it is logged and dropped.
                val searchBarState = current.searchBarState
                when (searchBarState) {
                    is SearchBarState.Visible -> {
                        appliedFilter = action.filter
                        val query = searchBarState.searchQuery
                        when (current.listState) {
                            is ListState.SearchResults -> {
                                // Mirrors the typing rules without the debounce: two or more
                                // characters search, a shorter query either searches with an empty
                                // query or falls back to the popular list depending on
                                // FilterUtils.hasCity.
                                if (query.length >= 2) {
                                    searchForAnalyzes(appliedFilter, query, offset = 0, isThrottlingRequired = false)
                                    createLoadingState(query, current.itemsInCart, FilterUtils.hasCity(appliedFilter))
                                } else if (FilterUtils.hasCity(appliedFilter)) {
                                    searchForAnalyzes(appliedFilter, searchQuery = "", offset = 0, isThrottlingRequired = false)
                                    createLoadingState(query, current.itemsInCart, FilterUtils.hasCity(appliedFilter))
                                } else {
                                    loadPopularAnalyzes(appliedFilter.city.id)
                                    createInitialState(query, current.itemsInCart, true, FilterUtils.hasCity(appliedFilter))
                                }
                            }
                            is ListState.PopularAnalyzes -> {
                                if (FilterUtils.hasCity(appliedFilter)) {
                                    searchForAnalyzes(appliedFilter, query, offset = 0, isThrottlingRequired = false)
                                    createLoadingState(query, current.itemsInCart, FilterUtils.hasCity(appliedFilter))
                                } else {
                                    loadPopularAnalyzes(appliedFilter.city.id)
                                    createInitialState(query, current.itemsInCart, true, FilterUtils.hasCity(appliedFilter))
                                }
                            }
                            ListState.Loading -> logUnexpectedState(current, action)
                        }
                    }
                    SearchBarState.Hidden, SearchBarState.Disabled -> logUnexpectedState(current, action)
                }
            }
            is Action.OnPopularAnalyzesLoaded -> {
                // Cached even when search results are on screen, so a later short query can
                // restore this popular list.
                lastFilter = action
                when (current.listState) {
                    ListState.Loading -> logUnexpectedState(current, action)
                    is ListState.SearchResults -> {
                        current
                    }
                    is ListState.PopularAnalyzes -> {
                        // All popular analyses go into one lane item at the top, omitted when
                        // there are none.
                        val laneItems: List<SearchListItem> = if (action.popularAnalyzes.isNotEmpty()) {
                            listOf(SearchListItem.PopularAnalyzesLaneItem(action.popularAnalyzes.map(SearchListItem::PopularAnalyzesItem)))
                        } else {
                            emptyList()
                        }
                        val newItems = laneItems +
                            action.complexAnalyzes.mapIndexed { index, analysis -> SearchListItem.ComplexItem(index == 0, analysis) }
                        // When both lists are empty a single SpacerItem is shown instead of an
                        // empty list.
                        val newListState = ListState.PopularAnalyzes(newItems.ifEmpty { listOf(SearchListItem.SpacerItem) })
                        current.copy(
                            listState = newListState,
                            isRefreshing = false
                        )
                    }
                }
            }
            is Action.OnSearchResultsLoaded -> {
                // A short page means the end: with requestLimit 20, a page of 20 leaves paging
                // open and a page of 7 closes it.
                val isLastPage = action.analyzes.size < requestLimit
                val analyzesListItems = action.analyzes.mapIndexed { index, analysis ->
                    SearchListItem.SearchResultItem(
                        analysis = analysis,
                        isInCart = cartAnalyzeIds.contains(analysis.id),
                        action.isFirstPage && index == 0
                    )
                }
                // Despite the name, true here stops further page requests (see the EmptyItem
                // branch).
                hasMore = analyzesListItems.isEmpty() || isLastPage
                when (current.listState) {
                    ListState.Loading -> logUnexpectedState(current, action)
                    is ListState.SearchResults -> {
                        current.copy(
                            listState = if (action.isFirstPage) {
                                // A first page replaces the list, or shows NoSearchResults when
                                // empty; later pages drop the pending shim and append their items.
                                ListState.SearchResults(analyzesListItems.ifEmpty { listOf(SearchListItem.NoSearchResults(FilterUtils.hasCity(appliedFilter))) })
                            } else current.listState.run {
                                this.copy(
                                    items = this.items
                                        .filter { it !is SearchListItem.SearchResultShim }
                                        .plus(analyzesListItems)
                                )
                            },
                            isRefreshing = false
                        )
                    }
                    is ListState.PopularAnalyzes -> current.copy(
                        listState = ListState.SearchResults(analyzesListItems.ifEmpty { listOf(SearchListItem.NoSearchResults(FilterUtils.hasCity(appliedFilter))) }),
                        isRefreshing = false
                    )
                }
            }
            // Dispatched when a search fails; replaces any pending shim with a ProgressItem, stops
            // refreshing and sends Effect.OpenCart.
            Action.OnLoadNextPage -> {
                when (current.listState) {
                    ListState.Loading, is ListState.PopularAnalyzes -> {
                        logUnexpectedState(current, action)
                    }
                    is ListState.SearchResults -> {
                        sendEffect(Effect.OpenCart)
                        current.copy(
                            listState = current.listState.run {
                                this.copy(
                                    items = this.items
                                        .filter { it !is SearchListItem.SearchResultShim }
                                        .plus(SearchListItem.ProgressItem)
                                )
                            },
                            isRefreshing = false
                        )
                    }
                }
            }
            // Dispatched when the popular fetch fails; sends Effect.OpenCart and stops refreshing.
            Action.OnSearchCleared -> {
                sendEffect(Effect.OpenCart)
                current.copy(isRefreshing = false)
            }
            is LoadingItem -> {
                when (val listState = current.listState) {
                    is ListState.SearchResults -> {
                        when (val searchBarState = current.searchBarState) {
                            is SearchBarState.Visible -> {
                                // Swaps the ProgressItem for a shim and retries the page at the
                                // offset given by the already loaded results.
                                current.copy(
                                    listState = listState.copy(
                                        items = listState.items
                                            .filterNot { it is SearchListItem.ProgressItem }
                                            .plus(SearchListItem.SearchResultShim(false))
                                    )
                                ).also {
                                    // Offset counts only SearchResultItem entries of the list
                                    // before the shim was added: 40 loaded results give offset 40,
                                    // so the response is not treated as a first page.
                                    searchForAnalyzes(appliedFilter, searchQuery = searchBarState.searchQuery, offset = listState.items.count { it is SearchListItem.SearchResultItem }, isThrottlingRequired = false)
                                }
                            }
                            SearchBarState.Disabled, SearchBarState.Hidden -> logUnexpectedState(current, action)
                        }
                    }
                    is ListState.PopularAnalyzes -> logUnexpectedState(current, action)
                    ListState.Loading -> {
                        // From the loading state the default city is fetched again and the screen
                        // returns to the initial state with the city still unknown.
                        loadDefaultCityId()
                        createInitialState("", current.itemsInCart, false, false)
                    }
                }
            }
            EmptyItem -> {
                when (val searchBarState = current.searchBarState) {
                    is SearchBarState.Visible -> {
                        when (val listState = current.listState) {
                            is ListState.SearchResults -> {
                                // Skip when the last page is loaded or a next-page request is already pending
                                if (!hasMore && listState.items.lastOrNull() !is SearchListItem.SearchResultShim) {
                                    searchForAnalyzes(appliedFilter, searchQuery = searchBarState.searchQuery, offset = listState.items.count { it is SearchListItem.SearchResultItem }, isThrottlingRequired = false)
                                    // The appended shim marks a request in flight; the check above
                                    // sees it as the last item and blocks a duplicate request.
                                    current.copy(listState = listState.copy(items = listState.items.plus(SearchListItem.SearchResultShim(false))))
                                } else current
                            }
                            is ListState.PopularAnalyzes -> current
                            ListState.Loading -> logUnexpectedState(current, action)
                        }
                    }
                    SearchBarState.Disabled, SearchBarState.Hidden -> {
                        current
                    }
                }
            }
        }
    }

    /**
     * All three collectors run in viewModelScope and stop when the view model is cleared.
     */
    init {
        listenForFilterUpdates()
        loadDefaultCityId()
        observeAnalysesInCart()
    }

    private fun listenForFilterUpdates(): Job {
        // Every filter emitted by the source is applied through the reducer, with the same
        // bar-state checks as any other OnNewFilterApplied.
        return filtersAppliesSource.updates
            .onEach { dispatch(Action.OnNewFilterApplied(it)) }
            .launchIn(viewModelScope)
    }

    private fun loadDefaultCityId(): Job = viewModelScope.launch {
        // On failure the state is switched to loading with a disabled bar through OnRetry;
        // LoadingItem in that state restarts this load.
        citiesInteractor.loadDefaultCity().onSuccess {
            dispatch(Action.OnDefaultCityLoaded(it))
        }.onFailure {
            logError(loggerTag, it, "Failed to load default city")
            dispatch(Action.OnRetry)
        }
    }

    private fun loadPopularAnalyzes(cityId: Long) {
        // While a fetch is active further calls are ignored, including any with a different
        // cityId.
        if (popularJob?.isActive == true) return
        popularJob = viewModelScope.launch {
            // Popular and complex lists load concurrently; the combined action is dispatched only
            // if both succeed.
            val popularAnalyzesDeferred = async { popularAnalyzesUseCase.loadAnalyzes(cityId, isComplex = false) }
            val complexAnalyzesDeferred = async { popularAnalyzesUseCase.loadAnalyzes(cityId, isComplex = true) }
            // mapCatching turns a failed complex result, raised by getOrThrow, into a failure of
            // the whole step, so one failure leads to the onFailure path.
            popularAnalyzesDeferred.await().mapCatching { popularAnalyzes ->
                Action.OnPopularAnalyzesLoaded(
                    popularAnalyzes = popularAnalyzes,
                    complexAnalyzes = complexAnalyzesDeferred.await().getOrThrow()
                )
            }.onSuccess {
                dispatch(it)
            }.onFailure {
                logError(loggerTag, it, "Failed to load the list of popular analyzes")
                dispatch(Action.OnSearchCleared)
            }
        }
    }

    private fun observeAnalysesInCart(): Job {
        return cartInteractor.getCartItems().onEach {
            dispatch(Action.OnCartUpdated(it))
        }.launchIn(viewModelScope)
    }

    private fun searchForAnalyzes(appliedFilter: FilterCollection, searchQuery: String, offset: Int, isThrottlingRequired: Boolean) {
        // Any earlier search, including a pending next page, is cancelled so its result cannot be
        // dispatched after this one.
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            if (isThrottlingRequired) delay(REQUEST_DELAY_MILLIS)
            searchAnalyzes.search(appliedFilter, searchQuery, limit = requestLimit, skip = offset)
                .onSuccess { analyzes ->
                    dispatch(Action.OnSearchResultsLoaded(isFirstPage = offset == 0, analyzes))
                }
                .onFailure { error ->
                    logError(loggerTag, error, "Failed to search analyzes with query: $searchQuery")
                    // A failed search of any page is reported as OnLoadNextPage, which the reducer
                    // handles only when search results are shown.
                    dispatch(Action.OnLoadNextPage)
                }
        }
    }
}
