/*
 * Runs a searchable, paged diagnosis list. Every event goes through the reducer, which returns the
 * new state and may start loads or emit effects. Loads run in viewModelScope and report back by
 * dispatching OnDiagnosesListLoaded or OnFailedToLoad, so the list only ever changes inside the
 * reducer. Rows are Diagnosed results, Shim placeholders while loading, and a trailing
 * PaginationError after a failed load. The reducer and the loaders share pendingJob, which holds
 * the latest first-page load, and currentPage, which is the PagedList that later pages come from.
 */
package app.diagnostic.search

import androidx.lifecycle.viewModelScope
import app.clinic5.MedicalDirectionModel
import app.diagnostic.domain.DiagnosticEvent
import app.diagnostic.domain.FetchDiagnosticList
import app.diagnostic.search.RenlaRioViewModel.ViewEffect
import app.diagnostic.search.RenlaRioViewModel.ViewEvent
import app.logging.Logger2
import app.logging.Loggable
import app.logging.loggable
import app.navigation.destinations.Destinations
import app.navigation8.NavigationCommands
import app.network2.PagedList
import app.network2.toReadableMessage
import app.ui.state.SearchVisibility
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RenlaRioViewModelImpl(
    private val navigation: NavigationCommands<Destinations>,
    private val diagnosticEventDispatcher: DiagnosticEventListener,
    private val fetchMedicalReferralDiagnosticList: FetchDiagnosticList,
    destination: Destinations.Referrals.RenlaRio
) : RenlaRioViewModel(createInitialState(destination)), Loggable by loggable() {

    /**
     * Only first-page loads are stored here, so starting a new search cancels the previous one;
     * next-page loads are never stored.
     */
    private var pendingJob: Job? = null
    /**
     * Stays null until a first-page fetch succeeds, and until then OnBottomReached does nothing.
     */
    private var currentPage: PagedList<MedicalDirectionModel>? = null

    init {
        // Runs without throttling, and its query matches the initial search bar query from
        // createInitialState, so the result passes the query check in OnDiagnosesListLoaded.
        loadFirstPage(query = destination.direction?.name.orEmpty(), false)
    }

    override val reducer: (RenlaRioState, ViewEvent) -> RenlaRioState =
        reducer@{ state, event ->
            when (event) {
                OnBackClicked -> {
                    navigation.navigateBack()
                    state
                }

                is SearchQueryChanged -> {
                    // The raw query is trimmed before it is compared, so adding a trailing space
                    // does not start a new search.
                    val query = event.query.trim().toString()
                    if (query != state.searchBarState.query) {
                        // Single-character queries are stored as an empty query. For example,
                        // typing "a" when the stored query is "" still rebuilds the state with ""
                        // and reloads; "ab" is kept as typed.
                        val searchQuery = if (query.length > 1) query else ""
                        state.copy(
                            searchBarState = state.searchBarState.copy(
                                query = searchQuery
                            ),
                            listState = BankListState.ListItems(
                                items = buildList { repeat(10) { add(BankDiagnosis.Shim) } },
                            )
                        ).apply {
                            // A throttled load starts with the new query, and the ten Shim rows
                            // above stay visible until it returns. If the user types again within
                            // 300 ms, the job is cancelled before it fetches.
                            loadFirstPage(searchQuery, true)
                        }
                    } else state
                }

                is BaseViewModel2 -> {
                    // Passes the query on to the dispatcher and then dispatches OnBackClicked, so
                    // the screen closes once the query has been handed over.
                    this@RenlaRioViewModelImpl.diagnosticEventDispatcher.onEvent(
                        event = DiagnosticEvent.SearchQuery(
                            event.query
                        )
                    )
                    dispatch(OnBackClicked)
                    state
                }

                is OnDiagnosesListLoaded -> {
                    // Shim and PaginationError rows are dropped and the new results appended. Ten
                    // Shims plus a page of 3 gives 3 rows, and no rows at all becomes Empty.
                    // Results for a query other than the current one are ignored.
                    if (event.query != state.searchBarState.query) return@reducer state
                    state.copy(
                        listState = when (val listState = state.listState) {
                            // From Empty, a page with data becomes the list and an empty page
                            // keeps the state Empty.
                            BankListState.Empty -> {
                                if (event.page.data.isEmpty()) {
                                    BankListState.Empty
                                } else {
                                    BankListState.ListItems(
                                        items = event.page.data.map(BankDiagnosis::Diagnosed)
                                    )
                                }
                            }

                            is BankListState.ListItems -> {
                                // Earlier Diagnosed rows keep their order ahead of the new page,
                                // so pages build up in the order they load.
                                val items: List<BankDiagnosis> =
                                    listState.items.filterIsInstance<BankDiagnosis.Diagnosed>()
                                        .plus(
                                            event.page.data.map(BankDiagnosis::Diagnosed)
                                        )
                                if (items.isEmpty()) BankListState.Empty
                                else BankListState.ListItems(items)
                            }
                        }
                    )
                }

                is ViewEvent.OnFailedToLoad -> {
                    // A failure emits the error effect and replaces the placeholders with a
                    // retryable row, or with Empty when no results are shown.
                    emit(
                        ViewEffect.ShowGeneralError(event.message)
                    )
                    // For example, 20 diagnoses plus one trailing Shim become 20 diagnoses plus
                    // one PaginationError, and ten Shims alone become Empty.
                    when (val listState = state.listState) {
                        BankListState.Empty -> state
                        is BankListState.ListItems -> {
                            val items = listState.items.filterIsInstance<BankDiagnosis.Diagnosed>()
                            state.copy(
                                listState = if (items.isEmpty()) BankListState.Empty
                                else BankListState.ListItems(items.plus(BankDiagnosis.PaginationError))
                            )
                        }
                    }
                }

                // A next page is requested only when a PagedList exists, it is not the last page,
                // and the final row is Diagnosed. A trailing Shim or PaginationError means a load
                // is already running or has failed, so no second request starts.
                OnBottomReached -> {
                    when (val listState = state.listState) {
                        BankListState.Empty -> state
                        is BankListState.ListItems -> {
                            val page = currentPage ?: return@reducer state
                            if (page.isLastPage) {
                                state
                            } else {
                                state.copy(
                                    listState = listState.copy(
                                        items = when (listState.items.last()) {
                                            is BankDiagnosis.Diagnosed -> {
                                                loadNextPage(query = state.searchBarState.query)
                                                // The Shim marks the running load; the next
                                                // OnDiagnosesListLoaded or OnFailedToLoad replaces
                                                // it.
                                                listState.items.plus(BankDiagnosis.Shim)
                                            }

                                            BankDiagnosis.PaginationError,
                                            BankDiagnosis.Shim -> listState.items
                                        }

                                    )
                                )
                            }
                        }
                    }
                }

                // From Empty, the first page is reloaded for the current query. From a list, only
                // a trailing PaginationError triggers a retry of the next page.
                OnRetryClicked -> {
                    when (val listState = state.listState) {
                        BankListState.Empty -> {
                            loadFirstPage(query = state.searchBarState.query, false)
                            // Only the list is reset to the ten Shim rows; the search query stays
                            // as it is.
                            state.copy(listState = createInitialState(destination).listState)
                        }

                        is BankListState.ListItems -> {
                            state.copy(
                                listState = listState.copy(
                                    items = when (listState.items.last()) {
                                        is BankDiagnosis.PaginationError -> {
                                            loadNextPage(state.searchBarState.query)
                                            // The error row becomes a Shim, so the OnBottomReached
                                            // guard keeps a second request from starting while
                                            // this one runs.
                                            listState.items.filterIsInstance<BankDiagnosis.Diagnosed>()
                                                .plus(BankDiagnosis.Shim)
                                        }

                                        else -> listState.items
                                    }
                                )
                            )
                        }
                    }
                }
            }
        }

    /**
     * This load is not cancelled by a new search. If the query has changed by the time it
     * finishes, the query check in OnDiagnosesListLoaded drops the result.
     */
    private fun loadNextPage(query: String): Job {
        return viewModelScope.launch {
            // Requires a PagedList from an earlier successful first-page fetch; checkNotNull
            // throws IllegalStateException inside the coroutine otherwise.
            val currentPage = checkNotNull(currentPage)
            // The event carries the query captured when the load was launched. A failure is logged
            // and becomes OnFailedToLoad with a readable message.
            dispatch(
                currentPage.loadNextPage().fold(
                    onSuccess = { page ->
                        OnDiagnosesListLoaded(
                            page = checkNotNull(this@RenlaRioViewModelImpl.currentPage).currentPage,
                            query = query
                        )
                    },
                    onFailure = { cause ->
                        Logger2.error(
                            tag = loggerTag,
                            throwable = cause,
                            message = "Failed to load next page of diagnoses")
                        ViewEvent.OnFailedToLoad(cause.toReadableMessage())
                    }
                )
            )
        }
    }

    /**
     * Called at init, when the search query changes and on retry from Empty. It cancels any
     * earlier first-page job so that only the newest query's load reaches dispatch, unless the
     * earlier one has already dispatched.
     */
    fun loadFirstPage(query: String, isThrottlingRequired: Boolean) {
        pendingJob?.cancel()
        pendingJob = viewModelScope.launch {
            // Waits 300 ms before fetching, so cancelling the job during typing stops it before
            // any request is made.
            if (isThrottlingRequired) delay(300)
            dispatch(
                event = fetchMedicalReferralDiagnosticList.fetch(query).fold(
                    onSuccess = { page ->
                        currentPage = page
                        OnDiagnosesListLoaded(
                            page = page.currentPage,
                            query = query
                        )
                    },
                    onFailure = { cause ->
                        ViewEvent.OnFailedToLoad(cause.toReadableMessage())
                    }
                )
            )
        }
    }
}

/**
 * Builds the state used at startup and on retry from Empty: an enabled search bar preset to the
 * destination's direction name, or "" if there is none, and ten Shim rows shown until the first
 * page arrives.
 */
private fun createInitialState(destination: Destinations.Referrals.RenlaRio): RenlaRioState {
    return RenlaRioState(
        searchBarState = SearchVisibility.VisibleSearch(
            query = destination.direction?.name.orEmpty(),
            isEnabled = true
        ),
        listState = BankListState.ListItems(items = buildList { repeat(10) { add(BankDiagnosis.Shim) } }),
    )
}
