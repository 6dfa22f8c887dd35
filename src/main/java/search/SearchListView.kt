/*
 * Paged list view that also echoes the query and filter diff.
 */
package search

import app.mvp.PagedView
import app.widgets.TypedItem
import java.util.HashMap

interface SearchListView : PagedView<TypedItem> {

    fun showQuery(query: String)

    fun showFilters(filterDiff: HashMap<String, Any>)

}
