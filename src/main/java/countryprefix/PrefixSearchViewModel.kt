/*
 * Declares the prefix search store: State pairs the query text with a ListState, and
 * PrefixSearchAction values are what the store reduces.
 */
package countryprefix

import me.ondoc.data.models.CountryPrefix
import app.store.BaseStore

abstract class PrefixSearchViewModel(
    initialState: PrefixSearchViewModel.State,
) : BaseStore<PrefixSearchViewModel.State, PrefixSearchViewModel.PrefixSearchAction>(initialState) {

    data class State(
        val query: String,
        val listState: ListState,
    )

    sealed interface ListState {

        object EmptyList : ListState

        /**
         * While this is set, query changes store only the query text and leave the list alone.
         */
        object LoadingList : ListState

        data class CountryList(
            val items: List<CountryListItem>,
        ) : ListState
    }

    sealed interface PrefixSearchAction {

        data class OnCountriesLoaded(val prefixes: List<CountryPrefix>) : PrefixSearchAction

        object LoadFailed : PrefixSearchAction
    }
}
