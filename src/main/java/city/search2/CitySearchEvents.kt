package city.search2

/** The user skipped choosing a city. */
data object Skip : CitySearchBaseViewModel.Event

/** A city row was tapped. */
data class CitySelected(val item: CityItem) : CitySearchBaseViewModel.Event

/** The search text changed. */
data class Query(val query: String) : CitySearchBaseViewModel.Event

/** The list's end was reached. */
data object LoadMore : CitySearchBaseViewModel.Event

/** Retry after a failed page. */
data object Refresh : CitySearchBaseViewModel.Event

/** The selected city was confirmed. */
data object ConfirmSelection : CitySearchBaseViewModel.Event
