/*
 * Starting category-list view state: one empty placeholder row, then five category placeholder
 * rows, with the flag false.
 */
package analyzes.filter


val defaultSelection = BrowseViewModel.ViewState.CategoriesList(
    listOf(
        FilterListItem.EmptyPlaceholder,
        FilterListItem.CategoryPlaceholder,
        FilterListItem.CategoryPlaceholder,
        FilterListItem.CategoryPlaceholder,
        FilterListItem.CategoryPlaceholder,
        FilterListItem.CategoryPlaceholder
    ),
    false
)
