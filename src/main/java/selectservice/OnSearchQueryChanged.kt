package selectservice

/** The search text as typed; the reducer trims it and filters from two characters on. */
data class OnSearchQueryChanged(val query: String) : SelectServiceViewModel.SelectServiceEvent
