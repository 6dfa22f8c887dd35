/*
 * Runs the clinic search screen: it turns filter diffs into a ClinicsFilterModel, loads every
 * remaining page of grouped clinics, and pushes both list items and map data to the view.
 * createSearchFlowable zips a one-time cities lookup with the recursive page loader in
 * loadClinicsPages, then reorders the clinics so that those in the focused city come first. onNext
 * adds up listsSizes, and that sum becomes the offset of the next search. The clinics,
 * userLocation and cached cities fields carry state between these calls, and updateView reads
 * clinics and userLocation.
 */
package clinics.search.results

import app.clinic.CityModel2
import app.mvp.InsuranceProgramFilter.ClinicsWithSpecificInsuranceProgramOnly as ProgramOnly
import app.patient.mapping.PatientVerificationInteractor
import app.realm.cache.withIoSchedulers
import app.rx.SubscriptionManager
import app.user.UserIdSource
import app.widgets.TypedItem
import chat2.ClinicsSearchApi
import chat2.mapGroupedClinics
import seldeza.ApiException2
import io.reactivex.Flowable
import io.reactivex.functions.BiFunction
import kotlinx.coroutines.runBlocking
import me.ondoc.data.models.filters.ClinicSchedule
import me.ondoc.data.models.filters.ClinicsFilterModel
import me.ondoc.data.models.filters.INITIAL_CLINICS_FILTER
import me.ondoc.data.models.filters.setClinicSchedule
import me.ondoc.data.models.filters.setWithEmergencyRoom
import me.ondoc.data.models.filters.setWithHomeCall
import me.ondoc.data.models.response.GroupedClinicsResponseModel
import me.ondoc.patient.data.models.vm.ClinicLocationViewModel
import me.ondoc.platform.config.ClinicSearchFilterConfigImpl
import search.AbstractSearchResultsPresenter
import search.SearchFilterContract
import search.isAdultPatients
import search.isChatConsultation
import search.isDisabled
import search.isEmergencyRoom
import search.isHomeCall
import search.isMedSearch
import search.isRoundTheClock
import search.QuickFilterHelper.quickFilterFor

/**
 * The result type of each search is the list of items plus a pair with the sizes of its two
 * groups, which onNext adds into listsSizes.
 */
class ClinicsSearchResultsDelegate<View>(
    userLoggedIdProvider: UserIdSource,
    private val usecases: ClinicsSearchApi,
    private val fetchCitiesWithInsurance: FetchCitiesWithInsuranceUseCase,
    private val patientInteractor: PatientVerificationInteractor,
    processor: SubscriptionManager,
) : AbstractSearchResultsPresenter<ClinicsListView, ClinicsFilterModel, Pair<List<TypedItem>, Pair<Int, Int>>>(userLoggedIdProvider, processor),
    SearchFilterContract<ClinicsListView, ClinicsFilterModel>
    where View : ClinicsListView {

    /**
     * Holds the cities list and the patient's city. It is filled inside the zip on the first
     * search and reused by every later search of this instance, because this class never clears
     * it.
     */
    private var citiesWithCurrentCity: Pair<List<CityModel2>, CityModel2?>? = null
    private var userLocation: MapFocusOn? = null

    override fun showError(error: Throwable) {
        // Inside with, this is the code list. A non-ApiException2 error gives a null code, which
        // is never in the list, so it goes to super.
        with(listOf(400, 500, 503)) {
            val errorCode =
                if (error is ApiException2) error.errorCode else null
            if (errorCode in this) {
                // For these codes the screen shows an empty result and the map list is cleared,
                // instead of the generic error handling.
                getView()?.showEmptyView(true)
                getView()?.onLoadComplete()
                clinics = emptyList()
                updateView()
            } else {
                super.showError(error)
            }
        }
    }

    private val initialFilter = INITIAL_CLINICS_FILTER

    override val defaultFilter: ClinicsFilterModel
        get() = initialFilter

    override var filter = ClinicsFilterModel.create()

    private val searchFilterConfig by lazy {
        ClinicSearchFilterConfigImpl(jsonConfig.clinicSearchFilters)
    }

    override fun applyDiff(map: HashMap<String, Any>) {
        super.applyDiff(map)

        // Each flag is optional. A null result leaves that part of the filter unchanged.
        map.isAdultPatients()?.let {
            filter.patientIsAdults = it
        }

        map.isRoundTheClock()?.let {
            filter.setClinicSchedule(if (it) ClinicSchedule.ROUND_THE_CLOCK else ClinicSchedule.WHATEVER)
        }
        map.isHomeCall()?.let {
            filter.setWithHomeCall(it)
        }
        map.isEmergencyRoom()?.let {
            filter.setWithEmergencyRoom(it)
        }

        map.isChatConsultation()?.let {
            filter.withChat = it
        }

        // Unlike the other flags, withCashback is assigned on every diff, not only when the key is
        // present.
        filter.withCashback = map.isDisabled()

        map.isMedSearch()?.let {
            filter.filterByCustomization =
                if (it) jsonConfig.isFilterByCustomizationInMedicalCard else true
        }
    }

    override val chips: List<Pair<String, Boolean>> get() {
        return jsonConfig.clinicQuickFilters.map { it.toSearchTag(filter) }
    }

    override fun onComplete() {
        super.onComplete()
        updateView()
    }

    private var lastQuery = ""

    /**
     * A repeated identical query does not start a new search, but lastQuery is still updated.
     */
    override fun onSearch(query: String) {
        if (query != lastQuery) {
            super.onSearch(query)
        }
        lastQuery = query
    }

    override fun createSearchFlowable(
        listsSizes: Pair<Int, Int>,
        filter: ClinicsFilterModel,
    ): Flowable<Pair<List<TypedItem>, Pair<Int, Int>>> {
        // Uses the cached pair when it exists. Otherwise it blocks inside fromCallable to load the
        // patient and the insurance cities, and getOrThrow turns any failure into an error of this
        // Flowable.
        val fetchCitiesWithCity: Flowable<Pair<List<CityModel2>, CityModel2?>> =
            citiesWithCurrentCity
                ?.let { Flowable.just(it) }
                ?: Flowable.fromCallable {
                    runBlocking {
                        runCatching {
                            val patient = patientInteractor.getPatientProfile().getOrThrow()
                            val cities = fetchCitiesWithInsurance(filter.programId).getOrThrow()
                            cities to patient.cityModel
                        }
                    }.getOrThrow()
                }

        // The offset is the number of items already shown. For example, sizes (10, 5) load from
        // offset 15. The Long sum comes from adding Int to Long.
        val groupedClinics: Flowable<GroupedClinicsResponseModel> =
            loadClinicsPages(listsSizes.first + listsSizes.second.toLong(), filter)

        return Flowable
            .zip(
                fetchCitiesWithCity,
                groupedClinics,
                BiFunction<Pair<List<CityModel2>, CityModel2?>, GroupedClinicsResponseModel, Pair<GroupedClinicsResponseModel, MapFocusOn?>> { citiesWithCurrentCityId,
                              grouped ->
                    citiesWithCurrentCity = citiesWithCurrentCityId

                    // Picks the patient's city only if it appears in the list, otherwise the first
                    // city, and null for an empty list.
                    val cityToFind =
                        citiesWithCurrentCityId.second
                            ?.takeIf { citiesWithCurrentCityId.first.any { city -> city.id == it.id } } // corner case when users city is not in available cities list
                            ?: citiesWithCurrentCityId.first.firstOrNull()

                    val focusedClinic =
                        (grouped.my + grouped.other)
                            .find { clinic -> clinic.location?.city?.id == cityToFind?.id }

                    // Set to a map focus only when the matched clinic has both coordinates and a
                    // city was chosen. Otherwise it is null.
                    userLocation =
                        if (
                            focusedClinic?.location?.latitude != null &&
                            focusedClinic.location?.longitude != null &&
                            cityToFind != null
                        ) {
                            MapFocusOn(
                                focusedClinic.location?.latitude!!,
                                focusedClinic.location?.longitude!!,
                                cityToFind.id
                            )
                        } else {
                            null
                        }

                    grouped to userLocation
                }
            )
            .map { (clinicsResponse, focusedLocation) ->
                if (listsSizes.first + listsSizes.second == 0) {
                    clinics = emptyList()
                }

                val responseMapped =
                    (clinicsResponse.my + clinicsResponse.other).map { ClinicLocationViewModel(it) }

                val clinicsNewDrops = clinics + responseMapped

                // Together with the next filter, this is a stable partition. For example,
                // [A(city1), B(city2), C(city1)] focused on city1 becomes [A, C, B]. With no
                // focus, clinics whose city id is null come first.
                val filteredByUserCityClinics =
                    clinicsNewDrops.filter { clinic -> focusedLocation?.cityId == clinic.location?.city?.id }

                val otherClinicsInOtherCities =
                    clinicsNewDrops.filter { clinic -> focusedLocation?.cityId != clinic.location?.city?.id }

                clinics = filteredByUserCityClinics + otherClinicsInOtherCities

                clinicsResponse
            }
            .mapGroupedClinics()
            .map {
                // The two mapped groups are concatenated for the list, and their separate sizes
                // are kept for the offset accounting.
                Pair<List<TypedItem>, Pair<Int, Int>>(
                    it.first + it.second,
                    Pair(it.first.size, it.second.size)
                )
            }
            .withIoSchedulers()
    }

    /**
     * Requests a page at offset and, while the page is not empty, recursively requests the next
     * one at offset plus the page size, merging my and other lists. For example, 20 items at 0,
     * then empty at 20, yields those 20 items. This way one search loads all remaining pages.
     */
    fun loadClinicsPages(
        offset: Long,
        filter: ClinicsFilterModel
    ): Flowable<GroupedClinicsResponseModel> {
        return usecases
            .getGroupedClinics(
                offset,
                filter,
                isOnlyMy
            )
            .flatMap { currentPage ->
                if (currentPage.my.isEmpty() && currentPage.other.isEmpty()) {
                    // An empty page ends the recursion with an empty model, so the merge above
                    // adds nothing more.
                    Flowable.just(GroupedClinicsResponseModel())
                } else {
                    loadClinicsPages(
                        offset + currentPage.my.size + currentPage.other.size,
                        filter
                    )
                        .map { nextPage ->
                            GroupedClinicsResponseModel(
                                currentPage.my + nextPage.my,
                                currentPage.other + nextPage.other
                            )
                        }
                }
            }
    }

    override fun restoreState(state: Map<String, Any?>?) {
        super.restoreState(state)
        if (state != null) {
            val filter: ClinicsFilterModel =
                state[filterKey] as ClinicsFilterModel
            // Only the restored filter is applied here. The rest of the state is handled by super.
            this.filter = filter
        }
    }

    override fun onNext(result: Pair<List<TypedItem>, Pair<Int, Int>>) {
        (result.first).let {
            items.addAll(it)

            // An empty batch tells the view that paging has reached the end.
            if (it.isEmpty()) {
                getView()?.setEndReached(true)
            }
        }

        (result.second).let {
            with(listsSizes) {
                // Accumulates the sizes. For example, (10, 5) plus a batch of (3, 2) gives (13,
                // 7), so the next search starts at offset 20.
                listsSizes = (
                    Pair(first + it.first, second + it.second)
                )
            }
        }
    }

    fun selectQuickFilter(quickFilterTag: String, isSelected: Boolean) {
        // Converts the tag and selection into a diff map and hands it to applyFilterDiff.
        quickFilterFor(quickFilterTag, isSelected)
            .let { applyFilterDiff(it) }
    }

    override fun applyFilter(filter: ClinicsFilterModel) {
        // Only stores the filter. It starts no search by itself.
        this.filter = filter
    }

    override fun viewIsReady(isFirstStart: Boolean) {
        super.viewIsReady(isFirstStart)
        updateViewState()
    }

    override fun openFilters() {
        // Opens the filter screen with the current filter, restricted to clinics of the current
        // insurance program.
        getView()?.applyFilter(
            filter,
            ProgramOnly(filter.programId)
        )
    }

    /**
     * Ordered view models for the map, with the focused city's clinics first. They are rebuilt in
     * createSearchFlowable and cleared on a fresh search or on the handled error codes.
     */
    private var clinics = emptyList<ClinicLocationViewModel>()

    fun updateView() {
        // Sends the current clinics and the last computed focus, which may be null, to the view.
        getView()?.showClinics(clinics, userLocation)
    }
}
