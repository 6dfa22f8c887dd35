/*
 * Browse event pairing a top-level category row with the new selection flag, compared by value.
 */
package analyzes.filter

internal data class OnCategorySelected(val category: FilterListItem.FilterCategory, val isSelected: Boolean) : BrowseViewModel.Event
