package app.diagnostic.search

/** A direction was chosen in the list; query is its name, reported back as the search query. */
data class BaseViewModel2(val query: String) : RenlaRioViewModel.ViewEvent
