/*
 * Searches clinics by text query and city. Each search resets the loader and counts matching
 * clinics for the current city id and query, using the SEARCH clinic type. A city picked before
 * start() is kept as a pending search, which runs after start() has pushed the city to the view.
 * The query and the city pair are saved to and restored from the state map.
 */
package app.search

import app.common.longStringPair
import app.mvp.Loadable
import app.mvp.TaggedPresenter
import app.rx.SubscriptionManager
import app.search.filter.CitySearchListener
import app.widgets.SelectionMode
import chat2.ClinicRepository
import clinic2.ClinicPresenter
import io.reactivex.Flowable
import me.ondoc.data.wrappers.ClinicModelWrapper
import me.ondoc.data.wrappers.ClinicWrapperType
import me.ondoc.platform.config.ClinicSearchFilters

class ClinicSearchPresenter<View: ClinicSearchView>(usecases: ClinicRepository, processor: SubscriptionManager): ClinicPresenter<View>(usecases, processor), Loadable<ClinicModelWrapper, View>, TaggedPresenter<View>, CitySearchListener<ClinicModelWrapper, View> {


    var searchQuery: String? = null
        private set

    /**
     * Set when a city change arrives before the presenter is started, so that start() runs the
     * search then.
     */
    private var searchPending = false
    private val queryStateKey = "QUERY_OUT_STATE"
    private val cityIdStateKey = "SEARCH_CITY_ID_OUT_STATE"

    override fun getClinicType(): ClinicWrapperType = ClinicWrapperType.SEARCH

    val selectionMode: SelectionMode = SelectionMode.SINGLE

    private fun showLocationFilter() {
        view?.setCityPickerVisible(jsonConfig.hasClinicSearchFilters(arrayOf(ClinicSearchFilters.Location)))
    }

    override fun bind(view: View) {
        super.bind(view)
        this.view?.setSelectionMode(selectionMode)
    }

    override fun getState(): HashMap<String, Any?> =
        super.getState().apply {
            put(queryStateKey, searchQuery)
            put(cityIdStateKey, selectedCity)
        }

    override fun restoreState(state: Map<String, Any?>?) {
        super.restoreState(state)
        state?.apply {
            setSearchQuery(this[queryStateKey] as String?)
            selectedCity = (this[cityIdStateKey]) as Pair<Long, String>
        }
    }

    private fun setSearchQuery(value: String?) {
        // Empty and null both become null, so countClinics never receives an empty query.
        searchQuery = if (value.isNullOrEmpty()) null else value
    }

    // --- City

    var selectedCity: Pair<Long, String> = longStringPair

    /**
     * -1 means no city and maps to null; for example, a first value of 12 gives 12 and a first
     * value of -1 gives null.
     */
    val selectedCityId: Long? get() = if (selectedCity.first == -1L) null else selectedCity.first

    override fun onGoToCitySearch() {
        view?.onCityCleared()
    }

    override fun onSearchCityChanged(city: Triple<Long, String, Int>, query: String) {
        // Only the id and name of the triple are kept; the third element is dropped.
        selectedCity = Pair(city.first, city.second)

        view?.showClinicsForCity(selectedCity.first)
        view?.onCityChanged(selectedCity)

        setSearchQuery(query)
        if (isStarted) onSearch(query) else searchPending = true // defer
    }

    override fun start() {
        // The reset runs before the base start, and only when a deferred search is waiting.
        if (searchPending) resetLoading(observableId)
        super.start()

        view?.showClinicsForCity(selectedCity.first)
        view?.onCityChanged(selectedCity)

        if (searchPending) {
            searchPending = false
            // A null query is passed as an empty string, which setSearchQuery turns back into
            // null.
            onSearch(searchQuery ?: "")
        }
    }


    override fun onSearch(query: String) {
        resetLoading(observableId)
        setSearchQuery(query)
        loadData(false)
    }


    override fun buildLoadRequest(withOffset: Boolean): Flowable<Int> {
        return getUseCases().countClinics(withOffset, selectedCityId, searchQuery, true)
    }


    override fun viewIsReady(isFirstStart: Boolean) {
        super.viewIsReady(isFirstStart)
        showLocationFilter()
    }

}
