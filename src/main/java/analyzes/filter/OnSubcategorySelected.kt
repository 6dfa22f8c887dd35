/*
 * Browse event pairing a child category row with the new selection flag, compared by value.
 */
package analyzes.filter

internal data class OnSubcategorySelected(val category: FilterListItem.FilterCategoryChild, val isSelected: Boolean) : BrowseViewModel.Event
