package analyzes.filter

import util.CollectionUtils

/**
 * One empty placeholder, then five category placeholders; the second argument is false.
 */
val defaultSelection = BrowseViewModel.ViewState.CategoriesList(
    CollectionUtils.listOf(
        FilterListItem.EmptyPlaceholder,
        FilterListItem.CategoryPlaceholder,
        FilterListItem.CategoryPlaceholder,
        FilterListItem.CategoryPlaceholder,
        FilterListItem.CategoryPlaceholder,
        FilterListItem.CategoryPlaceholder
    ),
    false
)
