/*
 * Drives clinic search by holding one mutable clinic filter and turning it, plus running per-list
 * counts, into paged requests whose results are appended to the item list. The setters for city,
 * medical direction, query and quick filters change the current filter object in place, then hand
 * it to onApplyFilter. The onPrepareFilter hook makes that object current again before
 * createRequest builds the call. The search mode, set through setSearchMode, decides which quick
 * filters exist, which view controls show, whether a first load starts by itself and how a tapped
 * clinic is shown.
 */
package app.search.filter

import app.logging.Loggable
import filter.FilterType as ClinicSearchMode
import app.logging.Logger
import app.mvp.TaggedPresenter
import app.rx.SubscriptionManager
import app.user.UserIdSource
import chat2.ClinicsSearchApi
import app.widgets.TypedItem
import seldeza.ApiException
import io.reactivex.Flowable
import me.ondoc.data.models.filters.ClinicsFilterNewModel
import me.ondoc.data.models.filters.FeatureType
import me.ondoc.data.models.filters.FilterNewModel
import me.ondoc.data.models.filters.INITIAL_CLINICS_NEW_FILTER
import me.ondoc.data.models.filters.WorkingType
import me.ondoc.data.models.getEmptyCityTriple
import me.ondoc.patient.data.models.vm.ClinicListViewModel
import me.ondoc.platform.config.ClinicSearchFilterConfig
import me.ondoc.platform.config.ClinicSearchFilterConfigImpl

class ClinicSearchPresenter<View : ClinicsFilterView>(
    userLoggedIdProvider: UserIdSource,
    private val usecases: ClinicsSearchApi,
    processor: SubscriptionManager
) : FilterPresenter<View, ClinicsFilterNewModel, Pair<List<TypedItem>, Triple<Int, Int, Int>>>(
    userLoggedIdProvider, processor
), SearchFilterView<View, ClinicsFilterNewModel>, TaggedPresenter<View> {

    override val initialFilter: ClinicsFilterNewModel = INITIAL_CLINICS_NEW_FILTER

    /**
     * The object every setter mutates and the filter getter returns; being private, it is replaced
     * only through setFilter, which onPrepareFilter and restoreState call.
     */
    private var currentFilter: ClinicsFilterNewModel = ClinicsFilterNewModel.create()

    override val filter: ClinicsFilterNewModel get() = currentFilter

    private var searchMode = ClinicSearchMode.SELECT_CLINIC

    /**
     * Built from jsonConfig on first read; updateFilterViewState only reads it in FIND_MY_CLINIC
     * mode, because the && stops early otherwise.
     */
    val filterConfig: ClinicSearchFilterConfig by lazy {
        ClinicSearchFilterConfigImpl(jsonConfig.clinicSearchFilters)
    }

    /**
     * API codes 400, 500 and 503 are shown as an empty result with the load reported complete; any
     * other code, or a non-API error, goes to the base handling.
     */
    override fun showError(error: Throwable) {
        if (error is ApiException && error.errorCode in arrayOf(400, 500, 503)) {
            view?.showEmptyView(true)
            view?.onLoadComplete()
        } else {
            super.showError(error)
        }
    }

    /**
     * Recomputed on every read from the configured quick filters and the current filter; any mode
     * other than SELECT_CLINIC offers none.
     */
    override val quickFilters: List<Pair<String, Boolean>> get() {
        return if (searchMode == ClinicSearchMode.SELECT_CLINIC) {
            jsonConfig.clinicQuickFilters.map {
                it.toSearchTag(filter)
            }
        } else {
            emptyList()
        }
    }

    /**
     * Runs the base update first. Then progress shows only in SELECT_CLINIC, the filter button
     * only in FIND_MY_CLINIC when the config allows nearest, and online-only only in MEDICAL_CARD.
     * The title comes from the first direction's name, or is null when there is none.
     */
    override fun updateFilterViewState() {
        super.updateFilterViewState()
        view?.setProgressVisible(searchMode == ClinicSearchMode.SELECT_CLINIC)
        view?.setFilterButtonVisible(searchMode == ClinicSearchMode.FIND_MY_CLINIC && filterConfig.showNearest)
        view?.setOnlineOnly(searchMode == ClinicSearchMode.MEDICAL_CARD)
        view?.setTitle(filter.medicalDirections.firstOrNull()?.second)
    }

    fun createSearchRequest(listsSizes: Triple<Int, Int, Int>, filter: ClinicsFilterNewModel): Flowable<Pair<List<TypedItem>, Triple<Int, Int, Int>>> {
        return usecases.getClinicsWithNewFilter(listsSizes, filter, searchMode, onlyMy)
    }

    /**
     * The base's hooks: the request for a page, and the filter being applied becoming current.
     */
    override fun createRequest(listsSizes: Triple<Int, Int, Int>, filter: ClinicsFilterNewModel): Flowable<Pair<List<TypedItem>, Triple<Int, Int, Int>>> = createSearchRequest(listsSizes, filter)
    override fun onPrepareFilter(filter: ClinicsFilterNewModel) = setFilter(filter)

    /**
     * A null city becomes the empty city triple, and the view gets null rather than an empty name;
     * the mutated filter is then reapplied.
     */
    fun setCity(cityInput: Triple<Long, String, Int>?) {
        val city = cityInput ?: getEmptyCityTriple()
        filter.city = city
        view?.showCity(if (city.second.isEmpty()) null else city.second)
        onApplyFilter(filter)
    }

    /**
     * Finds a loaded row of view type 200 with this id and does nothing if none matches.
     * FIND_MY_CLINIC and SELECT_CLINIC show its address with coordinates; every other mode opens
     * the clinic card with the avatar.
     */
    fun ixbeDex(clinicId: Long) {
        items
            .firstOrNull {
                // 200 is the view type of a clinic list item
                it.viewType == 200
                        && it.id == clinicId
            }
            ?.let { it as ClinicListViewModel }
            ?.let {
                val clinicInformation =
                    ((clinicId to it.name) to
                            (Triple(it.latitude, it.longitude, it.address)))
                if (searchMode == ClinicSearchMode.FIND_MY_CLINIC || searchMode == ClinicSearchMode.SELECT_CLINIC)
                    view?.showClinicAddress(clinicInformation.first, clinicInformation.second)
                else view?.showClinicCard(clinicInformation.first, clinicInformation.second, it.avatarUrl)
            }
    }

    /**
     * Only the id and name are kept, so the list of strings is dropped; null clears all
     * directions. The title is set to match before the filter is reapplied.
     */
    fun setMedicalDirection(direction: Triple<Long, String, List<String>>?) {
        if (direction == null) {
            filter.medicalDirections = emptyList()
            view?.setTitle(null)
        } else {
            filter.medicalDirections = listOf(direction.first to direction.second)
            view?.setTitle(direction.second)
        }
        onApplyFilter(filter)
    }

    /**
     * Items are appended, never replaced, and each running count grows by the page's count: (20,
     * 5, 0) plus a page of (10, 0, 0) gives (30, 5, 0). A page whose three counts sum to zero
     * marks the end.
     */
    override fun onNext(t: Pair<List<TypedItem>, Triple<Int, Int, Int>>) {
        items.addAll(t.first)

        val f = Triple(
            listsSizes.first + t.second.first,
            listsSizes.second + t.second.second,
            listsSizes.third + t.second.third
        )
        listsSizes = f
        if (t
                .second
                .let { it.first + it.second + it.third }
            == 0) view?.setEndReached(true)
    }

    fun toggleQuickFilter(quickFilterTag: String, isSelected: Boolean) {
        onApplyFilter(
            QuickFilterTagHandler
                .applyQuickFilter(this.filter, quickFilterTag, isSelected)
        )
    }

    /**
     * Only writes the field; nothing loads until another call applies the filter.
     */
    fun setFeatureType(type: FeatureType?) {
        filter.featureType = type
    }

    fun setFilter(filter: ClinicsFilterNewModel) {
        this.currentFilter = filter
    }

    /**
     * Read by quickFilters, updateFilterViewState, the request and ixbeDex, so set it before
     * viewIsReady for the first view state and auto-load to match.
     */
    fun setSearchMode(type: ClinicSearchMode) {
        this.searchMode = type
    }

    /**
     * Maps a tag to one field change on the given filter and returns that same instance; unknown
     * tags are logged and change nothing. Online consultation and home call share featureType:
     * selecting home call and then deselecting online consultation leaves featureType null.
     */
    object QuickFilterTagHandler : Loggable {

        private const val LOG_ENABLED = true

        @JvmStatic
        fun applyQuickFilter(
            currentFilter: ClinicsFilterNewModel,
            quickFilterTag: String,
            isSelected: Boolean
        ): ClinicsFilterNewModel {
            return when (quickFilterTag) {
                "search_filter_tag::online_consultation" -> {
                    if (isSelected) {
                        currentFilter.featureType = FeatureType.ONLINE
                    } else {
                        currentFilter.featureType = null
                    }
                    currentFilter
                }
                "search_filter_tag::round_the_clock" -> {
                    if (isSelected) {
                        currentFilter.workingType = WorkingType.all_day
                    } else {
                        currentFilter.workingType = null
                    }
                    currentFilter
                }
                "search_filter_tag::home_call" -> {
                    if (isSelected) {
                        currentFilter.featureType = FeatureType.HOUSE_CALL
                    } else {
                        currentFilter.featureType = null
                    }
                    currentFilter
                }
                "search_filter_tag::nearby" -> {
                    currentFilter.isNearby = isSelected
                    currentFilter
                }
                else -> {
                    if (logEnabled) {
                        Logger.log(loggerTag, "Unknown filter tag: $quickFilterTag")
                    }
                    currentFilter
                }
            }
        }

        override val logEnabled: Boolean get() = LOG_ENABLED
    }

    override fun onSearch(query: String) {
        val model: FilterNewModel = filter
        model.query = query
        onApplyFilter(filter)
    }

    /**
     * After the base restore, a saved filter replaces the current one without being applied.
     */
    override fun restoreState(state: Map<String, Any?>?) {
        super.restoreState(state)
        if (state == null) return
        setFilter(state[FILTER_OUT_STATE] as ClinicsFilterNewModel)
    }

    /**
     * Only FIND_MY_CLINIC loads by itself, and only on first start; other modes wait until a
     * setter or search applies the filter.
     */
    override fun viewIsReady(isFirstStart: Boolean) {
        super.viewIsReady(isFirstStart)
        updateFilterViewState()

        if (isFirstStart && searchMode == ClinicSearchMode.FIND_MY_CLINIC) {
            onApplyFilter(filter)
        }
    }

}
