/*
 * Paged TypedItem view that shows the filter, query, hint, quick filters as text/flag pairs,
 * filter-active state and subway visibility.
 */
package search

import app.mvp.PagedView
import app.widgets.TypedItem
import me.ondoc.data.models.filters.SearchFilterModel

interface SearchFilterView<Filter : SearchFilterModel> : PagedView<TypedItem> {

    fun showFilter(filter: Filter)

    fun showQuery(query: String)

    fun showQueryHint(query: String)

    fun showQuickFilters(quickFilters: List<Pair<String, Boolean>>)

    fun clearFilters()

    fun setFilterActive(isFilterOn: Boolean)

    fun showSubways(showSubways: Boolean)

}
