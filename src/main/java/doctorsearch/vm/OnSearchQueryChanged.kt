package doctorsearch.vm

/**
 * Carries the full text of the search field after every change.
 */
internal data class OnSearchQueryChanged(val query: String) : ClinicSearchViewModel.Event
