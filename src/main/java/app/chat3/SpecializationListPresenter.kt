/*
 * Presents a doctor's specializations with an optional name search, loading them once from Realm
 * as detached copies. Each load request from the paged base class goes through buildLoadRequest.
 * It pushes either the full sorted list or a filtered one to the view, then emits that list's
 * size. The search query is the only extra state saved and restored. setDoctorId must come before
 * the list is first read, because the list is cached after that.
 */
package app.chat3

import app.mvp.FlowablePagedPresenter
import app.mvp.Loadable
import app.rx.SubscriptionManager
import app.search.filter.SearchableListPresenter
import app.widgets.SelectionMode
import doctor3.DoctorIdSetter
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.realm.Realm
import io.realm.f1_2
import me.ondoc.data.models.DoctorModel
import me.ondoc.data.models.SpecializationModel

/**
 * Список специальностей врача.
 */
class SpecializationListPresenter<View : SpecializationListView>(
    processor: SubscriptionManager
) : FlowablePagedPresenter<SpecializationModel, View>(processor), Loadable<SpecializationModel, View>, SearchableListPresenter<SpecializationModel, View>, DoctorIdSetter {

    private val stateKey = "QUERY_OUT_STATE"

    private var doctorId: Long = -1

    private var searchQuery: String? = null
    /**
     * destroy() closes this Realm after use.
     */
    private val realm: Realm by f1_2.b()

    // Detached copies of the doctor's specializations
    private val specializations: List<SpecializationModel> by lazy {
        val doctor = DoctorModel.findById(realm, doctorId)
        // The copies are unmanaged, so the search can read them on a computation thread. A missing
        // doctor gives an empty list.
        realm.copyFromRealm(doctor?.specializations ?: emptyList())
    }

    override var hasMore: Boolean = false
    /**
     * Everything is loaded at once, so there is no further page.
     */
    override fun isHasMore(): Boolean = false
    val subscriptionMode = SelectionMode.SINGLE

    override fun getState(): HashMap<String, Any?> {
        return super.getState().apply {
            put(stateKey, searchQuery)
        }
    }

    /**
     * A null state leaves the current query unchanged.
     */
    override fun restoreState(state: Map<String, Any?>?) {
        super.restoreState(state)
        state?.let {
            searchQuery = it[stateKey] as String?
        }
    }

    override fun setDoctorId(doctorId: Long) {
        this.doctorId = doctorId
    }

    /**
     * The list is sorted by name on every call, while the cached list keeps its load order.
     */
    override fun getItems(): List<SpecializationModel> {
        return specializations.sortedWith(SpecializationSortComparator())
    }

    override fun buildLoadRequest(withOffset: Boolean): Flowable<Int> {
        val query = searchQuery

        // A null or empty query shows every specialization.
        return if (query.isNullOrEmpty()) {
            countAllSpecializations()
        } else {
            searchSpecializations(query)
        }
    }

    override fun onSearch(query: String) {
        resetLoading(observableId)
        // An empty query is stored as null, so the state and buildLoadRequest treat it as no
        // search.
        searchQuery = if (query.isEmpty()) null else query
        loadData(false)
    }

    override fun destroy() {
        realm.close()
        super.destroy()
    }

    private fun countAllSpecializations(): Flowable<Int> {
        // The whole list is emitted once, setItems runs on the main thread, and only the count
        // passes on.
        return Flowable.just(specializations.sortedWith(SpecializationNameComparator()))
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { view?.setItems(it) }
            .map { it.size }
    }

    /**
     * Matching runs on a computation thread and is collected into one list, so the view gets one
     * update. For example, the query "card" matches "Cardiology", since case is ignored.
     */
    private fun searchSpecializations(query: String): Flowable<Int> {
        return Flowable.fromIterable(specializations.sortedWith(SpecializationSearchComparator()))
            .filter { it.name.contains(query, ignoreCase = true) }
            .toList()
            .toFlowable()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { view?.setItems(it) }
            .map { it.size }
            .subscribeOn(Schedulers.computation())
    }

    /**
     * Orders by name using compareValues.
     */
    class SpecializationSortComparator : Comparator<SpecializationModel> {
        override fun compare(lhs: SpecializationModel, rhs: SpecializationModel): Int {
            return compareValues(lhs.name, rhs.name)
        }
    }

    /**
     * Same name ordering, used for search results.
     */
    class SpecializationSearchComparator : Comparator<SpecializationModel> {
        override fun compare(lhs: SpecializationModel, rhs: SpecializationModel): Int {
            return compareValues(lhs.name, rhs.name)
        }
    }

    /**
     * Same name ordering, used for the unfiltered list.
     */
    class SpecializationNameComparator : Comparator<SpecializationModel> {
        override fun compare(lhs: SpecializationModel, rhs: SpecializationModel): Int {
            return compareValues(lhs.name, rhs.name)
        }
    }
}
