/*
 * Holds the starting search state and the filtering that turns the cached country list and a query
 * into a ListState; PrefixSearchViewModelImpl calls it after countries load and when the query
 * changes.
 */
package countryprefix

import countryprefix.CountryListItem.CountryWithPrefix
import countryprefix.CountryListItem.PlaceholderItem
import countryprefix.PrefixSearchViewModel.ListState
import countryprefix.PrefixSearchViewModel.State

internal object PrefixSearchDefaults {

    // Placeholder rows shown until the countries are loaded
    val initialState = State(
        query = "",
        listState = ListState.CountryList(items = List(18) { PlaceholderItem }),
    )

    fun filterPrefixes(list: List<CountryWithPrefix>, country: String): ListState {
        return filterByCountry(list, country)
    }

    private fun filterByCountry(list: List<CountryWithPrefix>, country: String): ListState {
        // A blank query keeps the whole list; an empty result in either branch becomes EmptyList.
        return if (country.isBlank()) {
            if (list.isEmpty()) {
                ListState.EmptyList
            } else {
                ListState.CountryList(list)
            }
        } else {
            // Matches the query anywhere in the country name, ignoring case, so "ger" keeps
            // "Germany"; prefixes are not searched.
            val filteredList = list.filter { it.country.contains(country, true) }

            if (filteredList.isEmpty()) {
                ListState.EmptyList
            } else {
                ListState.CountryList(filteredList)
            }
        }
    }
}
