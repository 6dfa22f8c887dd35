/*
 * Searches subway entries with multiple selection. An empty query uses the base subway load. A
 * non-empty one uses a count search scoped to the presenter's city and the query. The query is
 * saved and restored under its own state key.
 */
package app.search.filter

import app.mvp.Loadable
import app.mvp.TaggedPresenter
import app.presenter.location.SubwayPresenter
import app.rx.SubscriptionManager
import chat2.PatientClinicsApi
import chat2.searchSubwayCounts
import app.widgets.SelectionMode
import io.reactivex.Flowable
import java.util.HashMap
import me.ondoc.data.wrappers.SubwayModelWrapper
import me.ondoc.data.wrappers.SubwayWrapperType

class SubwaySearchPresenter<V : SubwayPickerView>(
    usecases: PatientClinicsApi,
    processor: SubscriptionManager
) : SubwayPresenter<V>(usecases, processor),
    Loadable<SubwayModelWrapper, V>,
    TaggedPresenter<V>,
    SearchableListPresenter<SubwayModelWrapper, V> {

    private var query: String? = null
    private val stateKey = "QUERY_OUT_STATE"

    override val subwayType: SubwayWrapperType get() = SubwayWrapperType.SEARCH
    /**
     * Set to MULTIPLE, unlike the single-choice direction and specialization searches; bind pushes
     * it to the view.
     */
    val selectionMode: SelectionMode get() = SelectionMode.MULTIPLE

    fun searchByCityAndQuery(cityId: Long, query: String): Flowable<Int> =
        useCases.searchSubwayCounts(cityId, query)

    /**
     * A null or empty query goes to the base load; otherwise the search combines the presenter's
     * cityId with the query.
     */
    override fun buildLoadRequest(withOffset: Boolean): Flowable<Int> {
        return if (query.isNullOrEmpty()) {
            super.buildLoadRequest(withOffset)
        } else {
            searchByCityAndQuery(cityId, query!!)
        }
    }

    override fun bind(view: V) {
        super.bind(view)
        this.view?.setSelectionMode(selectionMode)
    }

    override fun getState(): HashMap<String, Any?> {
        val state = super.getState()
        state[stateKey] = this.query
        return state
    }

    /**
     * Cancels the running load and stores empty as null so the base load is chosen, then restarts
     * from the first page.
     */
    override fun onSearch(query: String) {
        unsubscribe(observableId)
        this.query = if (query.isNullOrEmpty()) null else query
        loadData(withOffset = false)
    }

    override fun restoreState(state: Map<String, Any?>?) {
        super.restoreState(state)
        state ?: return
        query = state[stateKey] as String?
    }
}
