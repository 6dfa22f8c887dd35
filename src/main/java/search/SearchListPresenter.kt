/*
 * Base presenter for a query-driven search list, where the subclass supplies fetchItems.
 * applyFilters, and search, which wraps a query into a diff, record whether the diff changes
 * filters, derive the query and echo both to the view without loading. onSearch then loads only
 * when the query differs or a filter change is pending, and for an empty query it clears the list
 * instead. Each load first resets the previous observable, onNext replaces items and onComplete
 * pushes them to the view. The query, the items and the three flags are saved and restored as
 * state.
 */
package search

import app.mvp.BaseLoadPresenter
import app.mvp.subscribeFlowable
import app.rx.SubscriptionManager
import app.widgets.TypedItem
import io.reactivex.Flowable
import java.util.HashMap

abstract class SearchListPresenter<View : SearchListView>(
        processor: SubscriptionManager
) : BaseLoadPresenter<View, List<TypedItem>>(processor), SearchListContract<View> {

    private var query: String = ""

    private var items: List<TypedItem> = emptyList()

    private var medSearch = false

    private var onlyMy = false

    private var sortedSearch = false

    /**
     * Set by applyFilters and cleared by onSearch. It forces a reload even when the query text is
     * unchanged.
     */
    private var filterChanged = false

    internal val itemsStateKey = "ITEMS_OUT_STATE"

    internal val queryStateKey = "QUERY_OUT_STATE"

    internal val medSearchStateKey = "IS_MED_SEARCH_OUT_STATE"

    internal val onlyMyStateKey = "IS_ONLY_MY_OUT_STATE"

    internal val sortedTypeStateKey = "SEARCH_SORTED_TYPE_OUT_STATE"

    override fun viewIsReady(isFirstStart: Boolean) {
        super.viewIsReady(isFirstStart)

        // Paging is turned off and the cached items, possibly restored from state, are shown
        // again.
        view?.setHasMore(false)
        view?.setItems(items)
    }

    override fun onComplete() {
        super.onComplete()
        view?.setItems(items)
    }

    override fun onNext(result: List<TypedItem>) {
        this.items = result
    }

    /**
     * withOffset does not affect the request, because fetchItems receives only the current query.
     */
    override fun loadData(withOffset: Boolean) {
        resetLoading(observableId)

        view?.onLoadStart()
        setObservableId(subscribeFlowable(fetchItems(query), this))
    }

    abstract fun fetchItems(query: String): Flowable<List<TypedItem>>

    fun setMedSearch(isMedSearch: Boolean): Unit {
        medSearch = isMedSearch
    }

    fun setSortedSearch(isSortedSearch: Boolean): Unit {
        sortedSearch = isSortedSearch
    }

    fun setOnlyMy(isOnlyMy: Boolean): Unit {
        onlyMy = isOnlyMy
    }

    fun isOnlyMy(): Boolean {
        return onlyMy
    }

    fun isSortedSearch(): Boolean {
        return sortedSearch
    }

    fun isMedSearch(): Boolean {
        return medSearch
    }

    fun getItems(): List<TypedItem> {
        return items
    }

    override fun applyFilters(filterDiff: HashMap<String, Any>) {
        filterChanged = filterDiff.hasFilterChanges()

        // An explicit query wins, then the specialization title, then an empty string. For
        // example, a diff that holds only a specialization titled X makes X the query.
        query = filterDiff.getQuery()
                ?: filterDiff.getSpecialization()?.title
                        ?: ""

        view?.showFilters(filterDiff)
        view?.showQuery(query)
    }

    override fun search(query: String) {
        applyFilters(HashMap<String, Any>().setQuery(query))
    }

    override fun onSearch(query: String) {
        // This compares against the previous query, so it must run before this.query is
        // overwritten below.
        if (this.query != query || filterChanged) {
            resetLoading(observableId)

            this.filterChanged = false
            this.query = query
            if (query.isEmpty()) {
                this.items = emptyList()
                view?.setItems(items)
            } else {
                loadData(false)
            }
        }
    }

    override fun getState(): HashMap<String, Any?> {
        return super.getState().apply {
            put(queryStateKey, query)
            put(itemsStateKey, items)
            put(medSearchStateKey, medSearch)
            put(onlyMyStateKey, onlyMy)
            put(sortedTypeStateKey, sortedSearch)
        }
    }

    override fun restoreState(savedState: Map<String, Any?>?) {
        super.restoreState(savedState)
        if (savedState != null) {
            query = savedState[queryStateKey] as String
            items = savedState[itemsStateKey] as List<TypedItem>
            medSearch = savedState[medSearchStateKey] as Boolean
            onlyMy = savedState[onlyMyStateKey] as Boolean
            sortedSearch = savedState[sortedTypeStateKey] as Boolean
        }
    }

}
