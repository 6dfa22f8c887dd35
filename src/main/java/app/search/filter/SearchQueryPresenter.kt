package app.search.filter

import app.mvp.Loadable

/**
 * Loadable presenter that also accepts a text search query.
 */
interface SearchQueryPresenter<in Item, in View> : Loadable<Item, View> {
    fun onSearch(query: String)
}
