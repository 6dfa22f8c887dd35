/*
 * Drives a paged, searchable city picker by reducing events into State and loading cities in
 * coroutines. loadCities either fetches a page from the source in Fixed mode or filters the
 * in-memory list in Local mode, then sends the result back as a CitiesLoaded or Error event.
 * reduce updates the list, tracks the selected id and the end-of-data flag, and forwards skip and
 * confirm outcomes to the listener. Each new load cancels the previous job, so only the latest
 * request keeps running.
 */
package city.search2

import app.clinic.CityModel2
import androidx.lifecycle.viewModelScope
import app.logging.Loggable
import app.logging.logError
import app.logging.logWarn
import app.logging.loggableForTag
import city.search.CitySearchSource
import city.search2.CitySearchBaseViewModel.Event
import city.search2.CitySearchBaseViewModel.Items
import city.search2.CitySearchBaseViewModel.Mode
import city.search2.CitySearchBaseViewModel.State
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import logging.logUnexpectedState

internal class CitySearchViewModelImpl(
    defaultSelectedCityId: Long,
    private val mode: Mode,
    private val requestLimit: Int,
    private val citiesInteractor: CitySearchSource,
    private val citySelectionEventsDispatcher: CitySearchEventListener
) : CitySearchBaseViewModel(CitySearchState.initialState), Loggable by loggableForTag() {
    /**
     * Kept outside State, so the selection survives list reloads; each newly loaded CityItem is
     * marked against it.
     */
    private var selectedCityId: Long = defaultSelectedCityId
    /**
     * Recomputed on every loaded page; while true, LoadMore does nothing. A new query, or a
     * Refresh while Loading, clears it.
     */
    private var endReached: Boolean = false
    /**
     * Cancelled before each new load, so a superseded search stops before it can send its result.
     */
    private var loadJob: Job? = null

    override val reducer: (State, Event) -> State = { state, event -> reduce(state, event) }

    init {
        // Requests the first unfiltered page while the placeholder footers are shown.
        loadCities(offset = 0, searchQuery = "")
    }

    private fun loadCities(offset: Int, searchQuery: String) {
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            when (mode) {
                // Fixed pages through the source. Local ignores offset and limit and returns every
                // city whose trimmed name contains the query, ignoring case; an empty query
                // matches all of them.
                Mode.Fixed -> citiesInteractor.searchCities(
                    limit = requestLimit,
                    offset = offset,
                    searchQuery = searchQuery
                )

                is Mode.Local -> Result.success(
                    mode.cities.filter { city ->
                        city.name.trim().contains(searchQuery, ignoreCase = true)
                    }
                )
            }.apply {
                onSuccess { cities -> send(Event.CitiesLoaded(cities)) }
                onFailure { e ->
                    logError(
                        loggerTag,
                        e,
                        "Failed to fetch list of cities (offset: $offset, search query: $searchQuery)"
                    )
                    // A failure is logged and turned into an Error event, which the reducer then
                    // handles.
                    send(Event.Error(e))
                }
            }
        }
    }

    /**
     * The reducer also starts loads and notifies the listener. When nothing changes, it returns
     * the incoming state.
     */
    @Suppress("CyclomaticComplexMethod", "CognitiveComplexMethod")
    private fun reduce(
        state: State,
        event: Event
    ): State = when (event) {
        is Skip -> {
            // Skip only notifies the listener.
            citySelectionEventsDispatcher.onEvent(CitySearchUiEvent.OnSkipped)
            state
        }

        is Event.CitiesLoaded -> {
            val cities = event.cities
            val newItems = cities.map { city ->
                CityItem(
                    selected = city.id == selectedCityId,
                    city = city,
                    isFirst = false
                )
            }
            // In Fixed mode, a page shorter than the limit marks the end. With a limit of 20, a
            // page of 12 sets endReached, while a page of exactly 20 leaves it false. Local mode
            // always ends after one load.
            endReached = when (mode) {
                Mode.Fixed -> cities.size < requestLimit
                is Mode.Local -> true
            }

            // New cities are appended to the existing CityItems, dropping footers and error rows,
            // so the first page replaces the placeholders. A combined empty list becomes Empty.
            state.copy(
                items = when (val items = state.items) {
                    is Items.Loaded -> items.items.filterIsInstance<CityItem>() + newItems
                    Items.Loading, Items.Empty -> newItems
                }.takeIf { it.isNotEmpty() }
                    ?.let { Items.Loaded(it) }
                    ?: Items.Empty
            )
        }

        is CitySelected -> when (val items = state.items) {
            is Items.Loaded -> {
                // Re-selecting the current city keeps the state as is; otherwise every CityItem's
                // flag is recomputed against the new id.
                if (selectedCityId != event.item.city.id) {
                    selectedCityId = event.item.city.id
                    state.copy(
                        items = items.copy(
                            items = items.items.map { item ->
                                if (item is CityItem) {
                                    item.copy(selected = item.city.id == selectedCityId)
                                } else {
                                    item
                                }
                            }
                        )
                    )
                } else {
                    state
                }
            }

            Items.Loading,
            Items.Empty -> {
                logWarn(loggerTag, "Unexpected event $event for state $state")
                state
            }
        }

        is Query -> {
            val query = event.query.trim()
            // Accepts a changed trimmed query only if it is blank or at least two characters long.
            // For example, "a" is ignored, while "ab" restarts loading from offset 0 behind the
            // placeholder rows.
            if (query != state.query && (query.isBlank() || query.length >= 2)) {
                endReached = false
                loadCities(offset = 0, searchQuery = query)
                state.copy(items = CitySearchState.initialState.items, query = query)
            } else {
                state
            }
        }

        LoadMore -> {
            if (endReached) {
                state
            } else {
                when (val items = state.items) {
                    is Items.Loaded -> if (items.items.any { it is Footer }) {
                        state
                    } else {
                        // The offset is the number of cities already loaded: with 40 cities, the
                        // next page starts at 40.
                        val offset = items.items
                            .filter { it is CityItem }
                            .count()
                        loadCities(offset, state.query)
                        state.copy(items = items.copy(items = items.items + Footer(loading = false)))
                    }

                    Items.Loading,
                    Items.Empty -> {
                        logWarn(loggerTag, "Unexpected event $event for state $state")
                        state
                    }
                }
            }
        }

        // In Loaded, a refresh drops footers and error rows and continues from the current city
        // count. In Loading, it resets and reloads from offset 0.
        Refresh -> when (val items = state.items) {
            is Items.Loaded -> {
                val cityItems = items.items.filterIsInstance<CityItem>()
                loadCities(cityItems.size, state.query)
                state.copy(items = items.copy(items = cityItems + Footer(loading = false)))
            }

            Items.Loading -> {
                endReached = false
                loadCities(offset = 0, searchQuery = state.query)
                state.copy(items = CitySearchState.initialState.items)
            }

            Items.Empty -> {
                logWarn(loggerTag, "Unexpected event $event for state $state")
                state
            }
        }

        is Event.Error -> {
            // Every error emits Close. The list then keeps its cities followed by an error row, or
            // falls back to Loading when no cities were loaded.
            sendSideEffect(CitySearchBaseViewModel.SideEffect.Close)
            state.copy(
                items = when (val items = state.items) {
                    is Items.Loaded -> {
                        val cityItems = items.items.filterIsInstance<CityItem>()
                        if (cityItems.isEmpty()) {
                            Items.Loading
                        } else {
                            items.copy(items = cityItems + ErrorFooter)
                        }
                    }

                    Items.Loading,
                    Items.Empty -> Items.Loading
                }
            )
        }

        // first requires a selected CityItem and throws NoSuchElementException if there is none.
        // The chosen city is copied into a CityModel2 and sent to the listener, and the state
        // itself is returned unchanged.
        ConfirmSelection -> when (val items = state.items) {
            is Items.Loaded -> items
                .items
                .filterIsInstance<CityItem>()
                .first { it.selected }
                .also { item -> citySelectionEventsDispatcher.onEvent(CitySearchUiEvent.OnCitySelected(item.city.let { CityModel2(it.id, it.name, it.subwaysCount, it.tzOffset, it.tzName) })) }
                .let { state }

            Items.Loading,
            Items.Empty -> logUnexpectedState(state, event)
        }
    }
        .let(CitySearchState::normalizeState)

}
