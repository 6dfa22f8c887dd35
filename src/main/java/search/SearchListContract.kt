package search

import app.search.filter.SearchQueryPresenter
import app.widgets.TypedItem
import java.util.HashMap

interface SearchListContract<View : SearchListView> : SearchQueryPresenter<TypedItem, View> {

    /**
     * Apply filters taking Filter [filterDiff] to update current state of filter
     */
    fun applyFilters(filterDiff: HashMap<String, Any>)

    /**
     * Wraps the query in a filter diff that holds only the query.
     */
    fun search(query: String)

}
