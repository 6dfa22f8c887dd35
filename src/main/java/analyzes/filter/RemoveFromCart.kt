package analyzes.filter

/**
 * The search result's analysis leaves the cart.
 */
internal data class RemoveFromCart(val item: SearchListItem.SearchResultItem) : SearchViewModel.Action
