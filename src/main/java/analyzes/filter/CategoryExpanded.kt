package analyzes.filter

/** A category row opened to show its subcategories. */
internal data class CategoryExpanded(val category: FilterListItem.FilterCategory) : BrowseViewModel.Event

/** A category row closed, hiding its subcategories. */
internal data class CategoryCollapsed(val category: FilterListItem.FilterCategory) : BrowseViewModel.Event
