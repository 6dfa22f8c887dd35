/*
 * Drives a paged, searchable picker of either diseases or body systems, chosen once by the mode,
 * and tracks which item ids the user has ticked. Every user event and every load result passes
 * through the reducer, which returns a new State. Loads run as coroutines in viewModelScope and
 * dispatch OnDiseasesLoaded or OnBodySystemsLoaded on success, or Noop on failure, back into the
 * same reducer. The mutable selectedItemIds, the loading flag and the two job handles are shared
 * between the reducer and the loaders, while the visible list lives only in State. The first page
 * is requested from init, and the selection is handed to the BodyUpdateSink only on OnCancel, just
 * before navigating back.
 */
package analyzes.filter

import androidx.lifecycle.viewModelScope
import app.analyzes.destination.Destination
import app.logging.Logger2
import app.logging.Loggable
import app.logging.LoggerFactory
import app.navigation8.NavigationCommands
import app.pricing.FilterMode
import cart.AnalyzesDiseasesUseCase
import cart.AnalyzesLoader
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * requestLimit is both the page size sent to each load and the threshold that marks the last page.
 * listOfSelectedItems seeds the selection, so those items show as ticked once they load.
 */
internal class FilterItemsViewModelImpl(
    private val analyzesDiseasesUseCase: AnalyzesDiseasesUseCase,
    private val bodySystemsUseCase: AnalyzesLoader,
    private val requestLimit: Int,
    private val navigation: NavigationCommands<Destination>,
    private val filterUpdatesDispatcher: BodyUpdateSink,
    listOfSelectedItems: List<Long>,
    private val mode: FilterMode,
) : BaseFilterViewModel(
    initialState(mode)
), Loggable by LoggerFactory.create() {

    /**
     * Despite its name, this is set from the size of each loaded page. It becomes true once a page
     * comes back shorter than requestLimit, after which OnDismiss requests nothing more. It is
     * only recomputed by the next loaded page, such as the first page of a new search.
     */
    private var loading = false

    /**
     * Handle of the latest disease request, kept so getDiseases can cancel it before starting
     * another.
     */
    private var diseasesJob: Job? = null

    private var bodySystemsJob: Job? = null

    /**
     * Ids picked in either list, kept outside State so they survive list replacement by search and
     * paging. Each loaded row's isSelected is computed from this list.
     */
    private val selectedItemIds = listOfSelectedItems.toMutableList()

    /**
     * Runs once per dispatched action with the current state. Each branch either leaves newState
     * as the incoming state or replaces it, and the value on the last line is what the base class
     * receives. Loads, navigation and emitting happen as side effects inside the branches.
     */
    override val reducer = reducer@{ state: State, event: Action ->
        var newState = state

        when (event) {
            // navigate back without publishing the selection
            OnClose -> {
                navigation.navigateBack()
            }

            // load the next page
            OnDismiss -> {
                // The whole branch is skipped once the last page has been reached (see loading).
                if (!loading) {
                    when (val listState = state.listState) {
                        is ListState.DiseasesList -> {
                            // Don't load more than once
                            if (listState.items.any { it is BodySystemFilterItem.DiseasePlaceholder }) {
                                return@reducer state
                            }

                            // The offset counts only real disease rows, so a trailing placeholder
                            // is never counted. With 20 diseases shown, the next request starts at
                            // 20.
                            val startIndex =
                                listState.items.count { it is BodySystemFilterItem.FilterDisease }

                            // The placeholder added below marks the page as in flight. It stays
                            // until OnDiseasesLoaded rebuilds the list without it, or until Noop
                            // swaps it for the error row.
                            getDiseases(startIndex, state.activeSearchQuery)

                            newState = state.copy(
                                listState = listState
                                    .copy(items = listState.items + BodySystemFilterItem.DiseasePlaceholder)
                            )
                        }

                        is ListState.BodySystemsList -> {
                            // Don't load more than once
                            if (listState.items.any { it is BodySystemFilterItem.BodySystemPlaceholder }) {
                                return@reducer state
                            }

                            // Same offset rule as for diseases: only FilterBodySystemItem rows
                            // count.
                            val startIndex =
                                listState.items.count { it is BodySystemFilterItem.FilterBodySystemItem }

                            getBodySystems(startIndex, state.activeSearchQuery)

                            newState = state.copy(
                                listState = listState
                                    .copy(items = listState.items + BodySystemFilterItem.BodySystemPlaceholder)
                            )
                        }

                        is ListState.Idle,
                        is ListState.Loading -> {
                            // Paging needs a list on screen, so a scroll-end event while idle or
                            // still loading is only logged.
                            Logger2.debug(
                                loggerTag,
                                "Unexpected event $event for state $state",
                            )
                        }
                    }
                }
            }

            // user selects/deselects a disease item
            is OnDiseaseSelected -> {
                if (state.listState is ListState.DiseasesList) {
                    val itemId = event.disease.item.id

                    if (event.isSelected) {
                        // The contains check keeps each id in the list at most once, so a repeated
                        // select event adds nothing.
                        if (!selectedItemIds.contains(itemId)) {
                            selectedItemIds.add(itemId)
                        }
                    } else  {
                        selectedItemIds.remove(itemId)
                    }

                    // The is check above guarantees this cast succeeds.
                    val listState = state.listState as ListState.DiseasesList

                    // Every disease row is recomputed from selectedItemIds rather than only the
                    // tapped one, so the rows always mirror the id list. Other row kinds pass
                    // through unchanged.
                    newState = state.copy(
                        listState = listState.copy(
                            items = listState.items.map {
                                when(it) {
                                    is BodySystemFilterItem.DiseasePlaceholder,
                                    is BodySystemFilterItem.FilterBodySystemItem,
                                    is BodySystemFilterItem.BodySystemPlaceholder,
                                    is BodySystemFilterItem.EmptyDiseasePlaceholder -> it

                                    is BodySystemFilterItem.FilterDisease -> it.copy(
                                        isSelected = selectedItemIds.contains(it.item.id)
                                    )
                                }
                            }
                        )
                    )
                }
            }

            // user selects/deselects a body system item
            is OnBodySystemSelected -> {
                // Mirrors the disease branch for the body systems list. Events that arrive while
                // the other list kind is shown are ignored.
                if (state.listState is ListState.BodySystemsList) {
                    val itemId = event.bodySystem.item.id

                    if (event.isSelected) {
                        if (!selectedItemIds.contains(itemId)) {
                            selectedItemIds.add(itemId)
                        }
                    } else {
                        selectedItemIds.remove(itemId)
                    }

                    val listState = state.listState as ListState.BodySystemsList

                    newState = state.copy(
                        listState = listState.copy(
                            items = listState.items.map {
                                when (it) {
                                    is BodySystemFilterItem.BodySystemPlaceholder,
                                    is BodySystemFilterItem.FilterDisease,
                                    is BodySystemFilterItem.DiseasePlaceholder,
                                    is BodySystemFilterItem.EmptyDiseasePlaceholder -> it

                                    is BodySystemFilterItem.FilterBodySystemItem -> it.copy(
                                        isSelected = selectedItemIds.contains(it.item.id)
                                    )
                                }
                            }
                        )
                    )
                }
            }

            // user changed the search query -> search
            is OnSearchQueryChanged -> {
                // Surrounding whitespace is dropped before comparing, so " ab " and "ab" count as
                // the same search.
                val query = event.query.trim().toString()

                // A new search starts only when the trimmed text differs from the active one and
                // is either blank or at least two characters long. For example, "a" is ignored,
                // "ab" searches, and clearing the field back to "" reloads the unfiltered list.
                if (query != newState.activeSearchQuery && (query.isBlank() || query.length >= 2)) {
                    // A new search always starts from offset 0, and the loader cancels the earlier
                    // request for the same list.
                    when (mode) {
                        FilterMode.DISEASES -> {
                            getDiseases(0, query)
                        }

                        FilterMode.BODYSYSTEMS -> {
                            getBodySystems(0, query)
                        }
                    }

                    // The shown list is reset to the mode's preset while the first page of the new
                    // query loads. The query is stored so that later paging and reloads reuse it.
                    val listState = when(mode) {
                        FilterMode.DISEASES -> primaryPreset.listState
                        FilterMode.BODYSYSTEMS -> secondaryPreset.listState
                    }

                    newState = state.copy(
                        listState = listState,
                        activeSearchQuery = query
                    )
                }
            }

            // clear the whole selection
            OnRetry -> {
                // Clears every selection, not only the visible rows, and unticks the rows of
                // whichever list is shown. Nothing is emitted until OnCancel.
                when (val listState = state.listState) {
                    is ListState.DiseasesList -> {
                        selectedItemIds.clear()

                        newState = state.copy(
                            listState = listState.copy(
                                items = listState.items.map {
                                    when(it) {
                                        is BodySystemFilterItem.DiseasePlaceholder,
                                        is BodySystemFilterItem.FilterBodySystemItem,
                                        is BodySystemFilterItem.BodySystemPlaceholder,
                                        is BodySystemFilterItem.EmptyDiseasePlaceholder -> it

                                        is BodySystemFilterItem.FilterDisease -> it.copy(
                                            isSelected = false
                                        )
                                    }
                                }
                            )
                        )
                    }

                    is ListState.BodySystemsList -> {
                        selectedItemIds.clear()

                        newState = state.copy(
                            listState = listState.copy(
                                items = listState.items.map {
                                    when (it) {
                                        is BodySystemFilterItem.BodySystemPlaceholder,
                                        is BodySystemFilterItem.FilterDisease,
                                        is BodySystemFilterItem.DiseasePlaceholder,
                                        is BodySystemFilterItem.EmptyDiseasePlaceholder -> it

                                        is BodySystemFilterItem.FilterBodySystemItem -> it.copy(
                                            isSelected = false
                                        )
                                    }
                                }
                            )
                        )
                    }

                    is ListState.Idle,
                    is ListState.Loading -> {
                        // There are no rows to untick while idle or loading, but the ids are still
                        // dropped, so rows loaded later arrive unselected.
                        selectedItemIds.clear()
                    }
                }
            }

            // case: a page of body systems was loaded
            is Action.OnBodySystemsLoaded -> {
                // isSelected comes from selectedItemIds, so items chosen earlier, on another page
                // or before a search, come back ticked.
                val items = event.items.map {
                    BodySystemFilterItem.FilterBodySystemItem(
                        it,
                        selectedItemIds.contains(it.id)
                    )
                }

                // A short page marks the end of the results. With requestLimit 20, a page of 20
                // leaves paging open, while a page of 7 sets loading to true and stops further
                // OnDismiss loads.
                loading = items.size < requestLimit

                val listState = state.listState

                val newList = when (listState) {
                    // Case: not loaded before
                    is ListState.Idle,
                    is ListState.Loading -> {
                        items
                    }

                    // Case: paging
                    is ListState.BodySystemsList -> {
                        // The filter drops the trailing BodySystemPlaceholder before appending.
                        // For example, 20 rows plus the placeholder and a new page of 20 give 40
                        // rows.
                        listState.items
                            .filterIsInstance<BodySystemFilterItem.FilterBodySystemItem>()
                            .plus(items)
                    }

                    // pattern match completeness
                    is ListState.DiseasesList -> {
                        // A page that arrives while the diseases list is shown replaces that list
                        // instead of merging into it.
                        items
                    }
                }

                // An empty result, such as a search with no matches on its first page, turns the
                // list into Idle rather than an empty BodySystemsList.
                newState = state.copy(
                    listState = if (newList.isEmpty()) ListState.Idle else ListState.BodySystemsList(
                        newList
                    )
                )
            }

            // case: a page of diseases was loaded
            is Action.OnDiseasesLoaded -> {
                val items = event.items.map {
                    BodySystemFilterItem.FilterDisease(it, selectedItemIds.contains(it.id))
                }

                // Same end-of-results rule as for body systems.
                loading = items.size < requestLimit

                val listState = state.listState

                val newList = when (listState) {
                    // Case: not loaded before
                    is ListState.Idle,
                    is ListState.Loading -> {
                        items
                    }

                    // Case: paging
                    is ListState.DiseasesList -> {
                        // Real disease rows are kept and the DiseasePlaceholder is dropped before
                        // the new page is appended.
                        listState.items
                            .filterIsInstance<BodySystemFilterItem.FilterDisease>()
                            .plus(items)
                    }

                    // pattern match completeness
                    is ListState.BodySystemsList -> {
                        items
                    }
                }

                newState = state.copy(
                    listState = if (newList.isEmpty()) ListState.Idle else ListState.DiseasesList(
                        newList
                    )
                )
            }

            // publish the selection and close
            OnCancel -> {
                // The whole selectedItemIds list is emitted as the result for the current mode,
                // and then the screen is left. This is the only branch that hands the selection
                // out.
                when (mode) {
                    FilterMode.DISEASES -> {
                        filterUpdatesDispatcher.emit(
                            BodyUpdateSink.BodyUpdate.OnDiseasesSelected(selectedItemIds)
                        )
                    }
                    FilterMode.BODYSYSTEMS -> {
                        filterUpdatesDispatcher.emit(
                            BodyUpdateSink.BodyUpdate.OnBodySystemsSelected(selectedItemIds)
                        )
                    }
                }

                navigation.navigateBack()
            }

            // case: loading failed -> send the effect and show the error item
            is Action.Noop -> {
                // Reached when a load fails. The Close effect is sent first, and then the list is
                // reworked.
                sendEffect(Effect.Close)

                val messagesList = state.listState
                val listState = when (messagesList) {
                    is ListState.BodySystemsList -> {
                        // Only real rows survive. If none had loaded yet, the list falls back to
                        // Loading; otherwise EmptyDiseasePlaceholder is appended after them, and
                        // this same row is used for both list kinds.
                        val items = messagesList.items.filterIsInstance<BodySystemFilterItem.FilterBodySystemItem>()
                        if (items.isEmpty()) {
                            ListState.Loading
                        } else {
                            messagesList.copy(items = items + BodySystemFilterItem.EmptyDiseasePlaceholder)
                        }
                    }
                    is ListState.DiseasesList -> {
                        val items = messagesList.items.filterIsInstance<BodySystemFilterItem.FilterDisease>()
                        if (items.isEmpty()) {
                            ListState.Loading
                        } else {
                            messagesList.copy(items = items + BodySystemFilterItem.EmptyDiseasePlaceholder)
                        }
                    }
                    is ListState.Idle,
                    is ListState.Loading -> ListState.Loading
                }

                newState = state.copy(
                    listState = listState
                )
            }

            // case: load the current page again
            EmptyAction -> {
                // Requests the failed page again. The offset is the number of real rows, so after
                // a failure with 30 diseases shown, the request starts at 30 and the error row is
                // replaced by a loading placeholder.
                when (val listState = state.listState) {
                    is ListState.DiseasesList -> {
                        val items = listState.items.filterIsInstance<BodySystemFilterItem.FilterDisease>()
                        getDiseases(items.size, state.activeSearchQuery)

                        newState = state.copy(
                            listState = listState.copy(
                                items = items + BodySystemFilterItem.DiseasePlaceholder
                            )
                        )
                    }

                    is ListState.BodySystemsList -> {
                        val items = listState.items.filterIsInstance<BodySystemFilterItem.FilterBodySystemItem>()
                        getBodySystems(items.size, state.activeSearchQuery)

                        newState = state.copy(
                            listState = listState.copy(
                                items = items + BodySystemFilterItem.BodySystemPlaceholder
                            )
                        )
                    }

                    is ListState.Idle -> {
                        // Idle means the last result was empty, so there is no page to request
                        // again.
                        Logger2.debug(loggerTag, "Unexpected event $event for state $state")
                    }

                    is ListState.Loading -> {
                        // Loading is the state Noop leaves when nothing had loaded yet. The first
                        // page is requested again from 0 with the stored query, and the preset
                        // list is shown.
                        when(mode) {
                            FilterMode.DISEASES -> {
                                getDiseases(0, state.activeSearchQuery)
                            }
                            FilterMode.BODYSYSTEMS -> {
                                getBodySystems(0, state.activeSearchQuery)
                            }
                        }

                        newState = state.copy(
                            listState = when (mode) {
                                FilterMode.DISEASES -> primaryPreset.listState
                                FilterMode.BODYSYSTEMS -> secondaryPreset.listState
                            }
                        )
                    }
                }
            }
        }

        newState
    }

    private fun getBodySystems(offset: Int, query: String) {
        // Cancels the previous body-system request before launching the next one, so a search or
        // reload replaces the work in flight rather than adding to it.
        bodySystemsJob?.cancel()
        bodySystemsJob = viewModelScope.launch {
            // The Result of load is routed back into the reducer. Success becomes
            // OnBodySystemsLoaded, and failure is logged and turned into Noop.
            bodySystemsUseCase.load(
                offset,
                requestLimit,
                query
            ).onSuccess {
                dispatch(Action.OnBodySystemsLoaded(it))
            }.onFailure {
                Logger2.error(loggerTag, it, "Failed to load body systems")
                dispatch(Action.Noop)
            }
        }
    }

    private fun getDiseases(offset: Int, query: String) {
        // Same cancel-then-launch pattern as getBodySystems, for the disease list and its own job
        // handle.
        diseasesJob?.cancel()
        diseasesJob = viewModelScope.launch {
            analyzesDiseasesUseCase.load(
                offset,
                requestLimit,
                query
            ).onSuccess {
                dispatch(Action.OnDiseasesLoaded(it))
            }.onFailure {
                Logger2.error(loggerTag, it, "Failed to load diseases")
                dispatch(Action.Noop)
            }
        }
    }

    /**
     * Initializers and init blocks run in textual order, so this block must stay below the job
     * fields. If it were placed above them, their null initializers would discard the job started
     * here. The first page is requested with an empty query.
     */
    init {
        when(mode) {
            FilterMode.DISEASES -> {
                getDiseases(0, "")
            }

            FilterMode.BODYSYSTEMS -> {
                getBodySystems(0, "")
            }
        }
    }

    companion object {
        /**
         * Lives in the companion object because it is evaluated as the superclass constructor
         * argument, before any instance member exists.
         */
        private fun initialState(mode: FilterMode): State = when(mode) {
            FilterMode.DISEASES -> primaryPreset
            FilterMode.BODYSYSTEMS -> secondaryPreset
        }
    }
}
