/*
 * Declares the paged item view that filter presenters drive: subway visibility, the filter-active
 * flag, the location prompt, the filter editor and quick filters.
 */
package app.search.filter

import app.mvp.PagedView
import app.widgets.TypedItem
import me.ondoc.data.models.filters.FilterNewModel

interface FilterView<Filter : FilterNewModel> : PagedView<TypedItem> {

    fun setSubwaysVisible(showSubways: Boolean)

    fun setFilterActive(isFilterOn: Boolean)

    fun showLocationRequired()

    fun showFilter(filter: Filter)

    fun showQuickFilters(quickFilters: List<Pair<String, Boolean>>)
}
