package analyzes.filter

import analyzes.filter.BaseFilterViewModel.Action

/**
 * Carries the search text as typed.
 */
internal data class OnSearchQueryChanged(val query: CharSequence) : Action, BrowseViewModel.Event
