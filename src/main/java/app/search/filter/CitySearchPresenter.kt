/*
 * Supplies the city list for a searchable single-select city picker, as a count-emitting load
 * request that the base city presenter's paging consumes. In the default mode, a non-empty query
 * goes to the clinics API city search, and no query falls back to the inherited city load. In the
 * insurance-program mode, it fetches that program's cities, filters them locally by the query and
 * caches them under the SEARCH city type before emitting their count. The query drives the
 * request, is reset by onSearch and survives state save and restore.
 */
package app.search.filter

import app.mvp.CaptchaView
import app.mvp.InsuranceProgramFilter
import app.mvp.Loadable
import app.mvp.TaggedPresenter
import app.presenter.location.CityPresenter
import app.realm.cache.cacheModelList
import app.realm.cache.withIoSchedulers
import app.rx.SubscriptionManager
import app.widgets.SelectionMode
import app.widgets.TypedItem
import chat2.PatientClinicsApi
import chat2.searchCityCount
import clinics.search.results.FetchCitiesWithInsuranceUseCase
import io.reactivex.Flowable
import kotlinx.coroutines.runBlocking
import me.ondoc.data.models.CityModel
import me.ondoc.data.wrappers.CityModelWrapper
import me.ondoc.data.wrappers.CityWrapperType

class CitySearchPresenter<View>(
        private val apiPatientClinics: PatientClinicsApi,
        processor: SubscriptionManager,
        private val mode: InsuranceProgramFilter,
        private val fetchCitiesWithInsurance: FetchCitiesWithInsuranceUseCase,
) : CityPresenter<View>(apiPatientClinics, processor),
        Loadable<CityModelWrapper, View>, TaggedPresenter<View>, SearchableListPresenter<CityModelWrapper, View>
where View : CitySearchView {

        /**
         * Null means no query. onSearch never stores an empty string here, so the default branch
         * falls back to the inherited load.
         */
        private var searchQuery: String? = null

        private val QUERY_OUT_STATE = "QUERY_OUT_STATE"

        override val cityType = CityWrapperType.SEARCH

        val selectionMode = SelectionMode.SINGLE

        /**
         * The emitted Int is the number of cities loaded or cached. In the insurance branch,
         * withOffset is ignored and every call refetches and recaches the whole list.
         */
        override fun buildLoadRequest(withOffset: Boolean): Flowable<Int> {
                return when (mode) {
                        InsuranceProgramFilter.Default -> {
                                // The query is sent to the API untrimmed, so a query of only
                                // spaces is still treated as a search here.
                                if (!searchQuery.isNullOrEmpty()) {
                                        searchCities(withOffset, searchQuery!!)
                                } else {
                                        super.buildLoadRequest(withOffset)
                                }
                        }

                        is InsuranceProgramFilter.ClinicsWithSpecificInsuranceProgramOnly -> {
                                Flowable.fromCallable {
                                        // runBlocking bridges the suspending use case into the
                                        // callable. getOrThrow turns a failed result into an
                                        // exception, which Flowable.fromCallable emits as an
                                        // error.
                                        runBlocking {
                                                fetchCitiesWithInsurance(mode.programId)
                                        }.getOrThrow()
                                }
                                        .map { clinics ->
                                                val query = (searchQuery ?: "").trim()
                                                clinics
                                                        .filter { clinic -> clinic.name.contains(query, true) }
                                                        .map { clinic ->
                                                                CityModel().also {
                                                                        it.id = clinic.id
                                                                        it.name = clinic.name
                                                                        it.subwaysCount = clinic.subwaysCount
                                                                        it.tzOffset = clinic.tzOffset
                                                                        it.tzName = clinic.tzName
                                                                }
                                                        }
                                        }
                                        .map {
                                                // The list is paired with 0L because cacheModelList
                                                // takes a Long together with the list.
                                                0L to it
                                        }
                                        .let {
                                                it.cacheModelList(CityModelWrapper, cityType)
                                        }
                                        .map {
                                                // Only the count leaves the chain, so the city
                                                // models themselves must be read from the cache.
                                                it.size
                                        }
                                        .withIoSchedulers()
                        }
                }
        }

        fun searchCities(withOffset: Boolean, query: String): Flowable<Int> {
                return apiPatientClinics.searchCityCount(withOffset, query)
        }

        override fun bind(view: View) {
                super.bind(view)

                // This runs after super.bind so that this.view is already set, and the single
                // selection mode is pushed again on every bind.
                this.view?.setSelectionMode(this.selectionMode)
        }

        override fun getState(): HashMap<String, Any?> {
                return super.getState().apply {
                        put(QUERY_OUT_STATE, searchQuery)
                }
        }

        override fun onSearch(query: String) {
                // The in-flight load is cancelled first, so results for an older query cannot
                // arrive after the new request.
                unsubscribe(observableId)

                // An empty query is mapped to null so that the default mode drops back to the
                // unfiltered load.
                searchQuery = if (query.isEmpty()) null else query

                loadData(false)
        }

        override fun restoreState(state: Map<String, Any?>?) {
                super.restoreState(state)

                if (state != null) {
                        // A state map without the key casts null to String?, which clears the
                        // query.
                        searchQuery = state[QUERY_OUT_STATE] as String?
                }
        }
}
