package diagnoses.search

import diagnoses.search.DiagnosesSearchViewModel.DiagnosesSearchEvent

/** The text typed in the search bar. */
data class QueryChanged(val query: String) : DiagnosesSearchEvent
