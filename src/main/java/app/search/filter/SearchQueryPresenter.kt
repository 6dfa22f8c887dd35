/*
 * Loadable presenter that also takes a free-text query through onSearch.
 */
package app.search.filter

import app.mvp.Loadable
import app.mvp.PagedView

interface SearchQueryPresenter<Item, View : PagedView<in Item>> : Loadable<Item, View> {
    fun onSearch(query: String)
}
