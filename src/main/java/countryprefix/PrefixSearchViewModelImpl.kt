/*
 * Runs the country prefix search: on creation it fetches all countries, and the result comes back
 * as OnCountriesLoaded or LoadFailed through dispatch. The reducer turns actions into a new State
 * and caches the parsed countries in prefixes, so later queries filter locally. Close and country
 * selection change no state; the reducer passes them to eventDispatcher as PrefixSearchEvent
 * values.
 */
package countryprefix

import androidx.lifecycle.viewModelScope
import app.logging.Loggable
import app.logging.createLogger
import app.logging.error
import countries.FetchCountriesUseCase
import countryprefix.CountryListItem.CountryWithPrefix
import countryprefix.PrefixSearchViewModel.ListState
import countryprefix.PrefixSearchViewModel.PrefixSearchAction
import countryprefix.PrefixSearchViewModel.PrefixSearchAction.LoadFailed
import countryprefix.PrefixSearchViewModel.PrefixSearchAction.OnCountriesLoaded
import countryprefix.PrefixSearchViewModel.State
import kotlinx.coroutines.launch

internal class PrefixSearchViewModelImpl(
    private val fetchAllCountries: FetchCountriesUseCase,
    private val eventDispatcher: PrefixEventListener,
) : PrefixSearchViewModel(PrefixSearchDefaults.initialState), Loggable {

    private val logger = createLogger()

    /**
     * Last loaded list, empty until the first successful fetch; filtering reads it instead of
     * fetching again.
     */
    private var prefixes: List<CountryWithPrefix> = emptyList()

    override val reducer: (State, PrefixSearchAction) -> State = { state, event ->
        when (event) {
            CloseClicked -> {
                eventDispatcher.onEvent(PrefixSearchEvent.Close)

                state
            }
            is CountryClicked -> {
                eventDispatcher.onEvent(PrefixSearchEvent.OnSelected(event.country.prefix))

                state
            }
            is QueryChanged -> {
                // Surrounding spaces are dropped, so " de " after "de" counts as the same query
                // and leaves the state unchanged.
                val newQuery = event.query.trim().toString()

                if (newQuery != state.query) {
                    var newState = state

                    // While LoadingList holds, only the query is stored; it is applied when
                    // countries next arrive.
                    if (state.listState !is ListState.LoadingList) {
                        newState = newState.copy(listState = PrefixSearchDefaults.filterPrefixes(prefixes, newQuery))
                    }

                    newState = newState.copy(query = newQuery)

                    newState
                } else {
                    state
                }
            }
            ClearQueryClicked -> {
                // Reuses the query-change path with an empty query, which outside LoadingList
                // brings back the full cached list.
                dispatch(QueryChanged(""))

                state
            }
            RetryClicked -> {
                // Puts the placeholder rows back before fetching again.
                val newState = state.copy(listState = PrefixSearchDefaults.initialState.listState)

                loadCodes()

                newState
            }
            is OnCountriesLoaded -> {
                // Entries lacking a prefix or a country name are dropped; a prefix of 7 becomes
                // "+7".
                val prefixes = event.prefixes.mapNotNull { entry ->
                    val prefix = entry.prefix
                    val countryName = entry.countryName

                    if (prefix != null && countryName != null) {
                        CountryWithPrefix(
                            prefix = "+$prefix",
                            country = countryName,
                        )
                    } else {
                        null
                    }
                }
                    .also {
                        this.prefixes = it
                    }

                // Filters by the current query, so text typed during loading is applied at once.
                val newListState = PrefixSearchDefaults.filterPrefixes(prefixes, state.query)

                state.copy(listState = newListState)
            }
            LoadFailed -> {
                state.copy(listState = ListState.LoadingList)
            }
        }
    }

    init {
        loadCodes()
    }

    override val logEnabled: Boolean
        get() = logger.logEnabled

    override val loggerTag: String
        get() = logger.loggerTag

    /**
     * Runs the fetch in viewModelScope and reports back only through dispatch, never by changing
     * state directly.
     */
    fun loadCodes() = viewModelScope.launch {
        fetchAllCountries()
            .onSuccess { prefixes ->
                dispatch(OnCountriesLoaded(prefixes))
            }
            .onFailure { e ->
                error("Failed to load prefixes", e)

                dispatch(LoadFailed)
            }
    }
}
