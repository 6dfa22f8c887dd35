/*
 * Searches doctors by text query. Every start() reruns the search with the saved query. Each
 * search first tracks a search-request event, then stores the normalized query and reloads with
 * loadData(false), counting doctors through countDoctors. The query is kept in the state map, so a
 * restored presenter searches for it again.
 */
package app.search

import app.mvp.CaptchaView
import app.mvp.Loadable
import app.mvp.TaggedPresenter
import app.rx.SubscriptionManager
import app.search.filter.SearchableListPresenter
import app.widgets.SelectionMode
import chat2.PatientClinicsApi
import chat2.countDoctors
import doctor4.DoctorListPresenter
import io.reactivex.Flowable
import me.ondoc.data.wrappers.DoctorWrapperType

class DoctorSearchPresenter<View: DoctorSearchView>(usecases: PatientClinicsApi, processor: SubscriptionManager): DoctorListPresenter<View>(usecases, processor), Loadable, TaggedPresenter<View>,
    SearchableListPresenter {

    private val queryStateKey = "QUERY_OUT_STATE"

    private var searchQuery: String? = null

    override val doctorType: DoctorWrapperType = DoctorWrapperType.SEARCH

    override val selectionMode: SelectionMode = SelectionMode.SINGLE

    override fun bind(view: CaptchaView) {
        super.bind(view)
        this.view?.applySelectionMode(selectionMode)
    }

    override fun getState(): HashMap<String, Any?> =
        super.getState().apply {
            put(queryStateKey, searchQuery)
        }

    override fun restoreState(state: Map<String, Any?>?) {
        super.restoreState(state)
        state?.apply {
            setSearchQuery(this[queryStateKey] as String?)
        }
    }

    private fun setSearchQuery(value: String?) {
        // Empty queries are stored as null.
        searchQuery = if (value.isNullOrEmpty()) null else value
    }

    override fun start() {
        super.start()
        // Runs on every start, not only the first, so a restored query is searched again.
        onSearch(searchQuery ?: "")
    }

    override fun onSearch(query: String) {
        track(searchRequest())
        setSearchQuery(query)
        loadData(false)
    }


    override fun buildLoadRequest(withOffset: Boolean): Flowable<Int> {
        return countDoctors(usecases, withOffset, searchQuery)
    }


}
