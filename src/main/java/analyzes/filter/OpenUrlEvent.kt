package analyzes.filter

/**
 * The search result's analysis goes into the cart.
 */
internal data class OpenUrlEvent(val item: SearchListItem.SearchResultItem) : SearchViewModel.Action
