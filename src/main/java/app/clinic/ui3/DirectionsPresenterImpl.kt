/*
 * Presents the list of medical directions for one clinic, and narrows it by a case-insensitive
 * search on the direction name. The list is built either from the list passed to the constructor
 * or from Realm copies of the clinic's directions. Every load, full or filtered, pushes the
 * resulting list to the view and emits its size as the load result. The search query is saved with
 * the state and restored with it.
 */
package app.clinic.ui3

import app.clinic.DirectionModel2
import app.clinic2.ClinicAware
import app.mvp.CaptchaView
import app.mvp.FlowablePagedPresenter
import app.mvp.Loadable
import app.rx.SubscriptionManager
import app.search.filter.SearchableListPresenter
import app.widgets.SelectionMode
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.realm.Realm
import io.realm.f1_2
import me.ondoc.data.models.ClinicModel
import me.ondoc.data.models.DirectionModel

class DirectionsPresenterImpl<View : DirectionsView>(
        processor: SubscriptionManager,
    availableDirections: List<DirectionModel2>?
) : FlowablePagedPresenter<DirectionModel, View>(processor),
        Loadable<DirectionModel, View>,
        SearchableListPresenter<DirectionModel, View>,
        ClinicAware {

    /**
     * Null means no filter; onSearch stores null for an empty query, so buildLoadRequest then
     * takes the full list.
     */
    private var searchQuery: String? = null
    private val searchStateKey = "QUERY_OUT_STATE"
    private var clinicId = -1L
    private val realm: Realm by f1_2.b()
    /**
     * Computed once on first access and never refreshed. When no list was passed in, it looks the
     * clinic up by clinicId, so setClinicId must run before the first getItems or load; otherwise
     * the lookup uses -1. A clinic that is not found yields an empty list. copyFromRealm returns
     * unmanaged copies, which stay usable after destroy closes realm.
     */
    val cachedDirections: List<DirectionModel> by lazy {
        if (availableDirections != null) {
            availableDirections.map {
                // A null name or alias becomes an empty string, so the search filter can always
                // call contains on name.
                DirectionModel().apply {
                    id = it.id
                    name = it.name.orEmpty()
                    alias = it.alias.orEmpty()
                }
            }
        } else {
            val clinic = ClinicModel.findById(realm, clinicId)
            val directions = clinic?.directions ?: emptyList()
            realm.copyFromRealm(directions)
        }
    }
    private var selectionAllowed: Boolean = false
    private var multipleSelection: Boolean = false

    fun getSelectionMode(): SelectionMode = SelectionMode.NONE

    override fun getItems(): List<DirectionModel> = cachedDirections
    override fun isRefreshEnabled(): Boolean = selectionAllowed
    override fun isHasMore(): Boolean = multipleSelection

    /**
     * withOffset is ignored: both branches rebuild the whole list from cachedDirections.
     */
    override fun buildLoadRequest(withOffset: Boolean): Flowable<Int> = when {
        !searchQuery.isNullOrEmpty() -> searchDirections(searchQuery!!)
        else -> loadAllDirections()
    }

    /**
     * Emits the cached list once, hands it to the view on the main thread and reports its size as
     * the load result.
     */
    fun loadAllDirections(): Flowable<Int> = Flowable.just(cachedDirections)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { view?.setItems(it) }
            .map(List<*>::size)

    /**
     * Keeps names containing the query, ignoring case: the query "card" keeps "Cardiology" and
     * "Pediatric cardiology", so the view gets those two and the stream emits 2. Filtering runs on
     * the io scheduler and setItems runs on the main thread.
     */
    fun searchDirections(searchQuery: String): Flowable<Int> = Flowable.fromIterable(cachedDirections)
            .filter { it.name.contains(searchQuery, ignoreCase = true) }
            .toList()
            .toFlowable()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { view?.setItems(it) }
            .map(List<*>::size)
            .subscribeOn(Schedulers.io())

    override fun bind(view: View) {
        super.bind(view)
        // The selection mode is pushed to the view on each bind, and it is always NONE here.
        this.view?.setSelectionMode(this.getSelectionMode())
    }

    override fun getState(): HashMap<String, Any?> {
        val state = super.getState()
        state[searchStateKey] = searchQuery
        return state
    }

    override fun restoreState(state: Map<String, Any?>?) {
        super.restoreState(state)
        // A null state leaves the query unchanged; a state without the key clears the query to
        // null.
        if (state != null) searchQuery = state[searchStateKey] as String?
    }

    override fun onSearch(query: String) {
        // Clears whatever processor holds under observableId before the new load starts.
        processor.clearId(observableId)
        searchQuery = query.takeIf(String::isNotEmpty)
        loadData(withOffset = false)
    }

    override fun setClinicId(clinicId: Long) {
        this.clinicId = clinicId
    }

    override fun destroy() {
        realm.close()
        super.destroy()
    }
}
