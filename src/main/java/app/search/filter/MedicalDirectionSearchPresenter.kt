package app.search.filter

import app.list.DirectionListPresenter
import app.mvp.Loadable
import app.mvp.TaggedPresenter
import app.rx.SubscriptionManager
import chat2.PatientClinicsApi
import app.usecases.countDirectionSearch
import app.widgets.SelectionMode
import io.reactivex.Flowable
import java.util.HashMap
import me.ondoc.data.wrappers.DirectionModelWrapper
import me.ondoc.data.wrappers.DirectionWrapperType

/**
 * Single-selection direction search. Without a query it falls back to the inherited list load.
 */
class MedicalDirectionSearchPresenter<V : MedicalDirectionView>(
    usecases: PatientClinicsApi,
    processor: SubscriptionManager
) : DirectionListPresenter<V>(usecases, processor),
    Loadable<DirectionModelWrapper, V>,
    TaggedPresenter<V>,
    SearchableListPresenter<DirectionModelWrapper, V> {

    private var query: String? = null
    private val stateKey = "QUERY_OUT_STATE"

    override val wrapperType: DirectionWrapperType get() = DirectionWrapperType.SEARCH
    val selectionMode: SelectionMode get() = SelectionMode.SINGLE

    private fun searchByQuery(query: String): Flowable<Int> =
        usecases.countDirectionSearch(query)

    override fun buildLoadRequest(withOffset: Boolean): Flowable<Int> {
        // A null or empty query uses the inherited request. Otherwise the query search runs, and
        // withOffset is ignored.
        return if (query.isNullOrEmpty()) {
            super.buildLoadRequest(withOffset)
        } else {
            searchByQuery(query!!)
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

    override fun onSearch(query: String) {
        // Cancels the running request before reloading without an offset for the new query.
        unsubscribe(observableId)
        this.query = if (query.isNullOrEmpty()) null else query
        loadData(requestOffset = false)
    }

    override fun restoreState(state: Map<String, Any?>?) {
        super.restoreState(state)
        state ?: return
        // The restored query may be null, which means no search.
        query = state[stateKey] as String?
    }
}
