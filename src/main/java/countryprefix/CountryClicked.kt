package countryprefix

import countryprefix.CountryListItem.CountryWithPrefix
import countryprefix.PrefixSearchViewModel.PrefixSearchAction

/**
 * A country row was tapped; reduced by sending its prefix out as PrefixSearchEvent.OnSelected.
 */
internal data class CountryClicked(val country: CountryWithPrefix) : PrefixSearchAction
