/*
 * Shows a paged list of acts. Each fetch result comes back through dispatch as a PageLoaded or
 * Error event, and the reducer folds that event into the current screen. The reducer also starts
 * next-page requests and retries, so loading is launched from inside state changes. The last item
 * of a list state shows loading status: a ShimmerItem means a request is running, and a
 * LoadingItem means the last next-page request failed and is waiting for RefreshEvent.
 */
package finances.acts.list

import androidx.lifecycle.viewModelScope
import app.logging.Loggable
import app.logging.LoggerFactory
import app.logging.logError
import app.navigation.destinations.Destinations
import app.navigation8.NavigationCommands
import app.network2.PagedList
import app.network2.toReadableMessage
import finances.acts.domain.FetchActsUseCase
import finances.acts.model.Act
import finances.acts.model.ActDetails
import kotlinx.coroutines.launch
import logging.logUnexpectedState

internal class ActsListViewModel(
    private val fetchActs: FetchActsUseCase,
    private val navigation: NavigationCommands<Destinations>,
    clinicsIdsGroup: List<Long>
) : ActsListViewModelBase(
    initialState = initialState(),
), Loggable by LoggerFactory.create() {
    /**
     * The paging cursor, shared by the reducer and both loaders; it stays null until the first
     * fetch succeeds.
     */
    private var pagedActs: PagedList<Act>? = null

    private val clinicIds = clinicsIdsGroup

    /**
     * The first request starts when the view model is created, so the shimmer state lasts until
     * PageLoaded or Error arrives.
     */
    init {
        loadFirstPage()
    }

    @Suppress("CyclomaticComplexMethod")
    override val reducer: ActListScreen.(event: ActsListEvent) -> ActListScreen = {
        when (it) {
            BackEvent -> {
                navigation.navigateBack()
                this
            }

            is ActClick -> {
                when (this) {
                    // Acts can only be clicked while a list is shown, so a click in any other
                    // state is logged.
                    ActListScreen.ErrorState,
                    ActListScreen.IdleState,
                    -> logUnexpectedState(this, it)
                    is ActListScreen.ActListState -> {
                        navigation.forwardTo(Destinations.Finances.ActDetails(ActDetails(it.act)))
                        this
                    }
                }
            }
            is Error -> {
                when (this) {
                    ActListScreen.ErrorState,
                    ActListScreen.IdleState,
                    -> {
                        // With no list on screen, the failure is sent as an effect and the screen
                        // switches to the error state.
                        emitEffect(ShowError(it.message))
                        ActListScreen.ErrorState
                    }
                    is ActListScreen.ActListState -> {
                        // Placeholders are dropped and loaded acts are kept, so [act, act,
                        // shimmer] becomes [act, act, loading]; an all-shimmer first load becomes
                        // ErrorState.
                        val filtered = items.filterIsInstance<ActListItem.ActItem>()
                        if (filtered.isEmpty()) {
                            ActListScreen.ErrorState
                        } else {
                            copy(
                                items = filtered + ActListItem.LoadingItem
                            )
                        }
                    }
                }
            }

            RefreshEvent -> {
                when (this) {
                    ActListScreen.ErrorState,
                    ActListScreen.IdleState,
                    -> initialState().also {
                        loadFirstPage()
                    }
                    is ActListScreen.ActListState -> {
                        // A trailing LoadingItem marks a failed next page, so refresh swaps it for
                        // a shimmer and retries; any other list stays unchanged.
                        val newItems = if (items.last() is ActListItem.LoadingItem) {
                            items
                                .filterIsInstance<ActListItem.ActItem>()
                                .plus(ActListItem.ShimmerItem)
                                .also {
                                    loadNextPage()
                                }
                        } else {
                            items
                        }
                        copy(items = newItems)
                    }
                }
            }

            is PageLoaded -> {
                when (this) {
                    ActListScreen.ErrorState,
                    ActListScreen.IdleState,
                    -> {
                        // Any state without a list is replaced by the loaded page's acts.
                        ActListScreen.ActListState(
                            items = it.page.data.map { act ->
                                ActListItem.ActItem(act)
                            }
                        )
                    }
                    is ActListScreen.ActListState -> {
                        // Placeholders are removed before appending, so [a1, a2, shimmer] plus
                        // page [a3] gives [a1, a2, a3], and the twenty first-load shimmers
                        // disappear.
                        val newItems = items.filterIsInstance<ActListItem.ActItem>() +
                            it.page.data.map { act ->
                                ActListItem.ActItem(act)
                            }

                        // A first page with no acts leaves nothing to show, so the screen becomes
                        // IdleState.
                        if (newItems.isEmpty()) {
                            ActListScreen.IdleState
                        } else {
                            copy(items = newItems)
                        }
                    }
                }
            }

            LoadNextEvent -> {
                when (this) {
                    ActListScreen.ErrorState -> {
                        logUnexpectedState(this, it)
                    }
                    ActListScreen.IdleState -> this
                    is ActListScreen.ActListState -> {
                        // A null cursor counts as the last page, so no request is made before the
                        // first fetch succeeds.
                        val isLastPage = pagedActs?.currentPage?.isLastPage ?: true
                        if (!isLastPage) {
                            // Only a list that ends in a real act starts a request; a trailing
                            // shimmer or LoadingItem blocks duplicate requests from repeated
                            // scroll events.
                            val newItems = when (items.last()) {
                                is ActListItem.ActItem -> {
                                    items.plus(ActListItem.ShimmerItem)
                                        .also {
                                            loadNextPage()
                                        }
                                }
                                ActListItem.LoadingItem,
                                ActListItem.ShimmerItem,
                                -> {
                                    items
                                }
                            }
                            copy(items = newItems)
                        } else {
                            this
                        }
                    }
                }
            }
        }
    }

    /**
     * Stores the paged list before dispatching, so the reducer's last-page check sees it.
     */
    private fun loadFirstPage() = viewModelScope.launch {
        dispatch(
            fetchActs.fetch(clinicIds).fold(
                onSuccess = { acts ->
                    pagedActs = acts
                    PageLoaded(acts.currentPage)
                },
                onFailure = { error ->
                    logError(throwable = error, message = { "Failed to load my clinics" })
                    Error(message = error.toReadableMessage())
                },
            )
        )
    }

    /**
     * Fails with IllegalStateException if pagedActs is null; currentPage is read after
     * loadNextPage returns, and that page is dispatched.
     */
    private fun loadNextPage() = viewModelScope.launch {
        dispatch(
            checkNotNull(pagedActs).loadNextPage().fold(
                onSuccess = {
                    PageLoaded(checkNotNull(pagedActs).currentPage)
                },
                onFailure = { error ->
                    logError(throwable = error, message = { "Failed to load next page of my clinics" })
                    Error(message = error.toReadableMessage())
                },
            )
        )
    }
}
