/*
 * Searches specializations with single selection, always through the count search with the current
 * query and city. Either the query or the city may be null. The query is normalised so that empty
 * becomes null, and it is saved under its own state key. It is restored after the base state.
 */
package app.search.filter

import app.clinic2.ClinicAware
import app.list.SpecializationListPresenter
import app.mvp.Loadable
import app.mvp.TaggedPresenter
import app.rx.SubscriptionManager
import chat2.PatientClinicsApi
import chat2.countSpecializationSearch
import app.widgets.SelectionMode
import io.reactivex.Flowable
import java.util.HashMap
import me.ondoc.data.wrappers.SpecializationModelWrapper
import me.ondoc.data.wrappers.SpecializationWrapperType

class SpecializationSearchPresenter<V : SpecializationPickerView>(
    usecases: PatientClinicsApi,
    processor: SubscriptionManager
) : SpecializationListPresenter<V>(usecases, processor),
    Loadable<SpecializationModelWrapper, V>,
    TaggedPresenter<V>,
    SearchableListPresenter<SpecializationModelWrapper, V>,
    ClinicAware {


    private var query: String? = null
    private var cityId: Long? = null
    private val stateKey = "QUERY_OUT_STATE"

    override val wrapperType: SpecializationWrapperType get() = SpecializationWrapperType.SEARCH
    val selectionMode: SelectionMode get() = SelectionMode.SINGLE

    private fun setQuery(value: String?) {
        query = if (value.isNullOrEmpty()) null else value
    }

    /**
     * There is no fallback to the base load here: a null query and a null city are passed as they
     * are.
     */
    override fun buildLoadRequest(withOffset: Boolean): Flowable<Int> {
        return usecases.countSpecializationSearch(query, cityId)
    }

    /**
     * A value of -1 means no city: setCityId(-1) stores null, and setCityId(42) stores 42.
     */
    fun setCityId(value: Long?) {
        cityId = if (value == -1L) null else value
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
     * Cancels the running load, stores the normalised query, and restarts from the first page.
     */
    override fun onSearch(query: String) {
        unsubscribe(observableId)
        setQuery(if (query.isNullOrEmpty()) null else query)
        loadData(withOffset = false)
    }

    override fun restoreState(state: Map<String, Any?>?) {
        super.restoreState(state)
        state ?: return
        setQuery(state[stateKey] as String?)
    }

    override fun setClinicId(clinicId: Long) {
        setCityId(clinicId)
    }
}
