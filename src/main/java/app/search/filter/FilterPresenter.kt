/*
 * Provides a base presenter for paged, filterable result lists. Subclasses supply the active and
 * initial filters, the quick filters, and a request built from the current list sizes and filter.
 * Applying a filter may defer loading until a location arrives: waitingForLocation records that
 * state, and onLocationUpdated resumes the load. Items, list sizes, coordinates and flags are
 * reset by a fresh load and are carried through getState and restoreState. onComplete pushes the
 * accumulated items to the view.
 */
package app.search.filter

import app.location2.defaultLatLngPair as latLngPair
import app.logging.Logger2
import app.mvp.BaseLoadPresenter
import app.rx.SubscriptionManager
import app.user.UserIdSource
import app.widgets.TypedItem
import io.reactivex.Flowable
import io.realm.Realm
import io.realm.f1_2
import me.ondoc.data.models.filters.FilterNewModel

abstract class FilterPresenter<View : FilterView<in Filter>, Filter : FilterNewModel, Result>(
        private val userLoggedIdProvider: UserIdSource,
        processor: SubscriptionManager
) : BaseLoadPresenter<View, Result>(processor), SearchFilterView<View, Filter> {

    val FILTER_OUT_STATE = "FILTER_OUT_STATE"
    private val IS_ONLY_MY_OUT_STATE = "OUT_STATE_IS_ONLY_MY_OUT_STATE"
    private val ITEMS_OUT_STATE = "ITEMS_OUT_STATE"
    private val LISTS_SIZES_OUT_STATE = "LISTS_SIZES_OUT_STATE"
    private val LOCATION_OUT_STATE = "LOCATION_OUT_STATE"
    private val WAITING_FOR_LOCATION_OUT_STATE = "WAITING_FOR_LOCATION_OUT_STATE"

    @set:JvmName("assignOnlyMy") var onlyMy = false

    var waitingForLocation = false

    protected abstract fun createRequest(listsSizes: Triple<Int, Int, Int>, filter: Filter): Flowable<Result>

    protected abstract fun onPrepareFilter(filter: Filter)

    protected abstract val filter : Filter

    /**
     * The Realm instance is owned by this presenter and is closed in destroy.
     */
    protected val realm: Realm by f1_2.b()

    var items = ArrayList<TypedItem>(40)

    private val pageSize = 20

    var listsSizes : Triple<Int, Int, Int> = Triple(0, 0, 0)

    protected abstract val quickFilters : List<Pair<String, Boolean>>

    /**
     * Holds the default pair until a real location arrives. Comparing against that default is how
     * the code tells whether a location is known.
     */
    var coordinates : Pair<Double, Double> = latLngPair

    open fun onApplyFilter(filter: Filter) {
        unsubscribe(this.observableId)
        // nearby flag of the filter that was active before this one is applied
        val nearby = this.filter.isNearby

        onPrepareFilter(filter)

        // Here filter is the parameter, which shadows the property. A non-nearby filter stops any
        // wait and clears the coordinates back to the default.
        if (!filter.isNearby) {
            waitingForLocation = false

            filter.coordinatesPoint = latLngPair
        }
        else if (nearby && coordinates != latLngPair) {
            filter.coordinatesPoint = coordinates
        }
        else {
            // Returning here skips the load, which onLocationUpdated starts once usable
            // coordinates arrive.
            waitingForLocation = true

            view?.showLocationRequired()

            return
        }

        updateFilterViewState()

        loadData(false)
    }

    fun updateQuickFilters() {

        view?.showQuickFilters(quickFilters)
    }

    @Synchronized
    open fun updateFilterViewState() {
        view?.let {
            val f = filter

            // Uses equals on the filters, so the filter shows as active whenever any field differs
            // from initialFilter.
            it.setFilterActive(f != initialFilter)
            // A city id of -1L hides the subways control.
            it.setSubwaysVisible(f.city.first != -1L)
            updateQuickFilters()
        }
    }

    abstract val initialFilter : Filter

    override fun onLocationUpdated(coords: Pair<Double, Double>) {
        if (logEnabled) {
            Logger2.log(loggerTag, "Location updated: $coords")
        }

        this.coordinates = coords

        // Without a pending wait, the coordinates are only stored and no reload happens.
        if (this.waitingForLocation) {
            // Receiving the default pair means no usable location, so nearby is switched off on
            // the current filter and nothing loads.
            if (coords == latLngPair) {
                this.filter.isNearby = false
            }
            else {
                this.waitingForLocation = false

                this.filter.isNearby = true
                this.filter.coordinatesPoint = this.coordinates

                loadData(false)
            }

            this.updateFilterViewState()
        }
    }

    override fun setOnlyMy(isOnlyMy: Boolean) {
        this.onlyMy = isOnlyMy
    }

    override fun destroy() {
        this.items.clear()
        this.realm.close()

        super.destroy()
    }

    override fun getState(): HashMap<String, Any?> {
        val map = super.getState()

        // Only the last pageSize (20) items are saved, while listsSizes is saved in full.
        val visibleItems = ArrayList(items.takeLast(pageSize))
        map.put(ITEMS_OUT_STATE, if (visibleItems.isEmpty()) ArrayList<TypedItem>() else visibleItems)
        map.put(FILTER_OUT_STATE, filter)
        map.put(LOCATION_OUT_STATE, coordinates)
        map.put(LISTS_SIZES_OUT_STATE, listsSizes)
        map.put(WAITING_FOR_LOCATION_OUT_STATE, waitingForLocation)
        map.put(IS_ONLY_MY_OUT_STATE, onlyMy)

        return map
    }

    override fun loadData(withOffset: Boolean) {
        unsubscribe(this.observableId)

        // A fresh load discards the accumulated items and sizes and re-enables paging. A load with
        // an offset appends and reuses the current sizes.
        if (!withOffset) {
            this.items = ArrayList(40)

            this.listsSizes = Triple(0, 0, 0)

            view?.setEndReached(false)
        }

        // The sizes are captured here so that createRequest receives the values as they were when
        // the request was built.
        val listSizes = this.listsSizes

        view?.onLoadStart()

        this.addSubscription(subscribeFlowable(createRequest(listSizes, filter), this))
    }

    override fun onComplete() {
        super.onComplete()

        view?.setItems(this.items)
        view?.showEmptyView(this.items.isEmpty())
    }

    override fun restoreState(state: Map<String, Any?>?) {
        super.restoreState(state)

        state?.let {
            // The casts are non-null, so the map must hold every key that getState writes. The
            // filter itself is not read back here.
            this.items = it[ITEMS_OUT_STATE] as ArrayList<TypedItem>
            this.coordinates = it[LOCATION_OUT_STATE] as Pair<Double, Double>

            this.listsSizes = state[LISTS_SIZES_OUT_STATE] as Triple<Int, Int, Int>

            this.waitingForLocation = state[WAITING_FOR_LOCATION_OUT_STATE] as Boolean
            this.onlyMy = state[IS_ONLY_MY_OUT_STATE] as Boolean
        }
    }

    override fun viewIsReady(isFirstStart: Boolean) {
        super.viewIsReady(isFirstStart)

        // Paging is re-enabled and the current items are repainted. The location prompt is shown
        // again if a wait was pending, for example after restoreState.
        view?.setHasMore(true)
        view?.setItems(items)
        updateFilterViewState()

        if (waitingForLocation) {
            view?.showLocationRequired()
        }
    }

    override fun onFilterClick() {
        view?.showFilter(filter)
    }
}
