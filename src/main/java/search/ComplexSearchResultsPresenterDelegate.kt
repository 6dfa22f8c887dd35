/*
 * Base presenter that runs paged searches over a mutable filter and starts the search again
 * whenever the filter changes, either by a diff map or by a whole new filter. Subclasses supply
 * the filter, the chips and the search Flowable. loadData cancels the current load and subscribes
 * this presenter to a new one, clearing items and list sizes unless it is paging. When nearby is
 * turned on before a location is known, the search waits on waitingForLocation, and setCoordinates
 * starts it later. getState saves items, filter, location, list sizes and flags, and viewIsReady
 * shows them again.
 */
package search

import app.location2.getLatLngPair
import app.logging.Logger2
import app.mvp.BaseLoadPresenter
import app.mvp.subscribeFlowable
import app.rx.SubscriptionManager
import app.user.UserIdSource
import io.reactivex.Flowable
import io.realm.f1_2
import io.realm.v0_2
import me.ondoc.data.models.emptyCityTriple
import me.ondoc.data.models.filters.SearchFilterModel
import app.widgets.TypedItem as ListViewModel

abstract class ComplexSearchResultsPresenterDelegate<View : SearchFilterView<Filter>,
        Filter : SearchFilterModel,
        Result>(
        val userLoggedIdProvider: UserIdSource,
        processor: SubscriptionManager) : BaseLoadPresenter<View, Result>(processor),
        SearchFilterContract<View, Filter> {

    private val realmLazy = f1_2.b()
    /**
     * Closed in destroy, so nothing may use it after that call.
     */
    val realm: v0_2
        get() = realmLazy.value

    /**
     * Changed in place by applyDiff and applyFilter, and read by loadData, updateViewState and
     * getState.
     */
    abstract val filter: Filter
    /**
     * Compared with filter in updateViewState to mark the filter button as active.
     */
    abstract val defaultFilter: Filter
    /**
     * Passed as they are to the view's quick-filter row by refreshView.
     */
    abstract val chips: List<Pair<String, Boolean>>
    /**
     * listsSizes is passed as it stands when loadData runs, so it is (0, 0) on a fresh search.
     */
    abstract fun createSearchFlowable(
            listsSizes: Pair<Int, Int>,
            filter: Filter): Flowable<Result>
    /**
     * Called by onFilterChanged to copy the new filter into the current one before the location
     * check.
     */
    abstract fun applyFilter(filter: Filter)

    /**
     * Nullable, so every view call is skipped while no view is attached.
     */
    private val v: View? get() = view

    // Drops the load under id (its source is disposed), so its items no longer land in the list.
    private fun cancelObservable(id: Long) = resetLoading(id)

    private fun refreshView() {
        v?.showQuickFilters(chips)
    }

    /**
     * Applies only the keys present in the diff. A specialization clears the query text. Turning
     * nearby on clears the city to emptyCityTriple and empties the subways. For example, {nearby:
     * true} sets isNearby, resets the city and subways, and leaves type and query unchanged.
     */
    open fun applyDiff(diff: HashMap<String, Any>) {
        diff.getType()?.let { filter.type = it }
        diff.getQuery()?.let { filter.query = it }
        diff.getSpecialization()?.let {
            filter.query = ""
            filter.specialization = it
        }
        diff.isNearby()?.let {
            filter.isNearby = it

            if (it) {
                filter.city = emptyCityTriple
                filter.subways = ArrayList()
            }
        }
        diff.getProgramId()?.let {
            filter.programId = it
        }
    }

    /**
     * The old load is cancelled first, so results for the old filter never reach the list.
     */
    override fun applyFilterDiff(diff: HashMap<String, Any>) {
        cancelObservable(observableId)

        val wasNearby = filter.isNearby
        applyDiff(diff)

        // There are three cases. With nearby off, the search runs with getLatLngPair() as its
        // coordinates. If nearby was already on and coords differ from getLatLngPair() (a known
        // location), the search runs at once. Otherwise the search waits for setCoordinates and
        // the view's filters are cleared.
        if (!filter.isNearby) {
            waitingForLocation = false
            filter.coords = getLatLngPair()
        } else if (wasNearby && coords != getLatLngPair()) {
            // Nearby was already on and a location is known, so the search can run at once
        } else {
            waitingForLocation = true
            v?.clearFilters()
            return
        }

        updateViewState()

        loadData(false)
    }

    /**
     * Same flow as applyFilterDiff, but the whole filter is replaced through applyFilter.
     */
    fun onFilterChanged(filter: Filter) {
        cancelObservable(observableId)

        val wasNearby = this.filter.isNearby
        applyFilter(filter)

        if (!filter.isNearby) {
            waitingForLocation = false
            filter.coords = getLatLngPair()
        } else if (wasNearby && coords != getLatLngPair()) {
            // Nearby was already on and a location is known, so the search can run at once
        } else {
            waitingForLocation = true
            v?.clearFilters()
            return
        }

        updateViewState()

        loadData(false)
    }

    /**
     * Only changed by setOnlyMy and restoreState, and saved in getState.
     */
    var isOnlyMy = false; private set

    /**
     * Always stores the location, but only acts when a search is waiting for it. A location equal
     * to getLatLngPair() counts as unknown and turns nearby off without loading. Any other
     * location turns nearby on and starts a fresh load with it.
     */
    override fun setCoordinates(coords: Pair<Double, Double>) {
        if (logEnabled) Logger2.debug(loggerTag, "Location updated: $coords")

        this.coords = coords

        if (waitingForLocation) {
            if (coords == getLatLngPair()) {
                filter.isNearby = false
            } else {
                waitingForLocation = false
                filter.isNearby = true

                filter.coords = this.coords

                loadData(false)
            }

            updateViewState()
        }
    }

    /**
     * The query text is shown when it is non-empty, otherwise the specialization title. Subways
     * are shown only when the city id is not -1.
     */
    @Synchronized
    fun updateViewState() {
        val queryOrTitle = if (filter.query.isNotEmpty()) filter.query else filter.specialization.title
        v?.showQuery(queryOrTitle)
        v?.setFilterActive(filter != defaultFilter)
        v?.showSubways(filter.city.first != (-1).toLong())
        refreshView()
    }

    override fun setOnlyMy(isOnlyMy: Boolean) {
        this.isOnlyMy = isOnlyMy
    }

    /**
     * Only shows the current query as a hint; no filter field changes here.
     */
    override fun resetFilters() {
        v?.showQueryHint(filter.query)
    }

    /**
     * Items are cleared and the realm closed before the base class tears down.
     */
    override fun destroy() {
        items.clear()
        realm.close()
        super.destroy()
    }

    override fun getState(): java.util.HashMap<String, Any?> {
        val state = super.getState()
        // At most the last pageSize (20) items are saved, as an ArrayList to match the cast in
        // restoreState.
        state.put(itemsKey, ArrayList(items.takeLast(pageSize)))
        state.put(filterKey, filter)
        state.put(locationKey, coords)
        state.put(listsSizesKey, listsSizes)
        state.put(waitingForLocationKey, waitingForLocation)
        state.put(onlyMyKey, isOnlyMy)

        return state
    }

    /**
     * With withOffset false the search starts fresh: a new item list, list sizes (0, 0) and the
     * end-reached flag reset. With true the current offsets are kept for the next page. The search
     * receives filter.copy(), not filter itself.
     */
    override fun loadData(withOffset: Boolean) {
        cancelObservable(observableId)
        if (!withOffset) {
            // Initial capacity is pageSize * 2 = 40.
            items = ArrayList(pageSize * 2)
            listsSizes = Pair(0, 0)
            v?.setEndReached(false)
        }
        v?.onLoadStart()
        observableId = subscribeFlowable(createSearchFlowable(listsSizes, filter.copy() as Filter), this)
    }

    /**
     * Pushes the gathered items and shows the empty view when there are none.
     */
    override fun onComplete() {
        super.onComplete()
        v?.setItems(items)
        v?.showEmptyView(items.isEmpty())
    }

    open fun onSearch(query: String) {
        applyFilterDiff(HashMap<String, Any>().setQuery(query))
    }

    /**
     * Each cast expects the exact type that getState wrote under that key.
     */
    override fun restoreState(state: Map<String, Any?>?) {
        super.restoreState(state)

        if (state != null) {
            items = state[itemsKey] as ArrayList<ListViewModel>
            coords = state[locationKey] as Pair<Double, Double>
            listsSizes = state[listsSizesKey] as Pair<Int, Int>
            waitingForLocation = state[waitingForLocationKey] as Boolean
            isOnlyMy = state[onlyMyKey] as Boolean
        }
    }

    /**
     * setHasMore(true) is always sent, so the list asks for more until loading reports its end.
     */
    override fun viewIsReady(isFirstStart: Boolean) {
        super.viewIsReady(isFirstStart)

        v?.setHasMore(true)
        v?.setItems(items)
        updateViewState()

        if (waitingForLocation) {
            // A restored search still waiting for a location keeps the view's filters cleared.
            v?.clearFilters()
        }
    }

    override fun openFilters() {
        v?.showFilter(filter)
    }

    companion object {
        /**
         * Page size used for the list capacity and for the number of items saved in getState.
         */
        const val pageSize = 20
    }

    var items = ArrayList<ListViewModel>(pageSize * 2)
    var listsSizes = Pair<Int, Int>(0, 0)
    /**
     * Starts at getLatLngPair(), the value the location checks treat as no known location.
     */
    var coords = getLatLngPair()

    /**
     * Keys under which getState writes and restoreState reads the presenter's saved state.
     */
    val filterKey = "FILTER_OUT_STATE"
    val onlyMyKey = "OUT_STATE_IS_ONLY_MY_OUT_STATE"
    val itemsKey = "ITEMS_OUT_STATE"
    val listsSizesKey = "LISTS_SIZES_OUT_STATE"
    val locationKey = "LOCATION_OUT_STATE"
    val waitingForLocationKey = "WAITING_FOR_LOCATION_OUT_STATE"

    /**
     * True while nearby is on and the search is held until setCoordinates brings a real location.
     */
    private var waitingForLocation = false
}
