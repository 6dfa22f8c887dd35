package app.diagnostic.search

/** The text typed into the search bar. */
data class SearchQueryChanged(val query: CharSequence) : RenlaRioViewModel.ViewEvent
