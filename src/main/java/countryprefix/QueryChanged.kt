package countryprefix

import countryprefix.PrefixSearchViewModel.PrefixSearchAction

/**
 * The search text changed; the list is filtered by the trimmed query.
 */
internal data class QueryChanged(val query: CharSequence) : PrefixSearchAction
