/*
 * Presenter for a paged doctor results list driven by a mutable DoctorsFilterModel. Filter changes
 * arrive as key-value diffs, which applyDiff copies into filterModel; applyQuickFilter turns chip
 * taps into such diffs. createSearchFlowable builds each page request from the running listsSizes
 * pair, the filter and hasFavoriteClinicState. Each onNext result appends rows, adds its two
 * counts to listsSizes and records an EmptyViewState, which feeds the next request and is shown by
 * onComplete when the list stays empty.
 */
package doctorsearch

import app.logging.Logger2
import app.mvp.TaggedPresenter
import app.rx.SubscriptionManager
import app.user.UserIdSource
import app.widgets.TypedItem
import chat2.searchDoctorsWithFavorite
import chat2.PatientClinicsApi
import io.reactivex.Flowable
import me.ondoc.data.models.filters.DoctorsFilterModel
import me.ondoc.data.models.filters.INITIAL_DOCTORS_FILTER
import me.ondoc.patient.data.models.vm.DoctorListViewModel
import me.ondoc.platform.config.DoctorSearchFilterConfig
import search.AbstractSearchResultsPresenter
import search.SearchFilterContract
import search.isAdultPatients
import search.isAppointmentConsultation
import search.isChatConsultation
import search.isDisabled
import search.isMedSearch
import search.isVideoConsultation
import search.setAppointmentConsultation
import search.setChatConsultation
import search.setNearby
import search.setVideoConsultation

class DoctorFilterListPresenter<View : DoctorListView>(
        userLoggedIdProvider: UserIdSource,
        private val usecases: PatientClinicsApi,
        processor: SubscriptionManager
) : AbstractSearchResultsPresenter<View, DoctorsFilterModel, Triple<List<TypedItem>, Pair<Int, Int>, EmptyViewState>>(userLoggedIdProvider, processor),
        SearchFilterContract<View, DoctorsFilterModel>, TaggedPresenter<View> {

    override val defaultFilter: DoctorsFilterModel = INITIAL_DOCTORS_FILTER

    var filterModel: DoctorsFilterModel = DoctorsFilterModel.create()
    /**
     * filter reads through to filterModel, and applyFilter stores the given instance by reference,
     * so later applyDiff calls mutate that same object.
     */
    override val filter: DoctorsFilterModel get() = filterModel

    override fun applyFilter(filter: DoctorsFilterModel) { filterModel = filter }

    /**
     * Built once on first access from jsonConfig; later reads reuse that instance.
     */
    val filterConfig: DoctorSearchFilterConfig by lazy {
        DoctorSearchFilterConfig(jsonConfig.doctorSearchFilters)
    }

    override fun applyDiff(diff: HashMap<String, Any>) {
        super.applyDiff(diff)
        // The age and consultation flags are only overwritten when the diff carries a value for
        // them, so keys absent from the diff keep their previous setting.
        diff.isAdultPatients()?.let {
            filterModel.patientIsAdults = it
        }
        diff.isChatConsultation()?.let {
            filterModel.withChatConsultation = it
        }
        diff.isVideoConsultation()?.let {
            filterModel.withVideoConsultation = it
        }
        diff.isAppointmentConsultation()?.let {
            filterModel.withAppointmentConsultation = it
        }
        // Unlike the flags above, withCashback and filterByCustomization are reassigned on every
        // diff.
        filterModel.withCashback = diff.isDisabled()
        // isMedSearch() true takes the value from jsonConfig.isFilterByCustomizationInMedicalCard;
        // false or null gives true.
        filterModel.filterByCustomization = if (diff.isMedSearch() == true) {
            jsonConfig.isFilterByCustomizationInMedicalCard
        } else {
            true
        }
    }

    /**
     * Rebuilt on each read: at most one chip, the nearby tag with the current isNearby flag, and
     * empty when showNearest is off.
     */
    override val chips: List<Pair<String, Boolean>> get() {
        val res = mutableListOf<Pair<String, Boolean>>()
        if (filterConfig.showNearest) res.add("search_filter_tag::nearby" to filterModel.isNearby)
        return res
    }

    /**
     * Starts false for the first page, then mirrors the previous page's EmptyViewState and is sent
     * as hasAddedClinics.
     */
    private var hasFavoriteClinicState: Boolean = false
    /**
     * Evaluated once during construction, unlike the lazy filterConfig.
     */
    private val hasCustomizationFilters: Boolean =
            jsonConfig.doctorSearchFilters.isNotEmpty()
    /**
     * Shown by onComplete; stays at the default if no page arrived.
     */
    private var listState: EmptyViewState = EmptyViewState.defaultState()

    val isCustomizationEnabled: Boolean
        get() = hasCustomizationFilters

    override fun createSearchFlowable(listsSizes: Pair<Int, Int>, filter: DoctorsFilterModel):
            Flowable<Triple<List<TypedItem>, Pair<Int, Int>, EmptyViewState>> {
        return usecases.searchDoctorsWithFavorite(
                listsSizes = listsSizes,
                filter = filter,
                isOnlyMy = isOnlyMy,
                hasAddedClinics = hasFavoriteClinicState,
                filterByCustomization = filter.filterByCustomization
        )
    }

    /**
     * Only the first doctor row with this id is shown; with no match nothing happens. A missing
     * avatar is sent as an empty string because DoctorListView takes a non-null avatarUrl.
     */
    fun showDoctorFromList(doctorId: Long) {
        for (item in items) {
            // doctor rows use view type 100
            if (item.viewType != 100) continue
            if (item.id != doctorId) continue
            val model = item as DoctorListViewModel
            view?.showDoctor(
                    doctor = doctorId to Triple(
                                first = model.name,
                                second = model.surname,
                                third = model.patronymic
                        ),
                    address = Triple(
                            first = model.primaryClinicLatitude,
                            second = model.primaryClinicLongitude,
                            third = model.primaryClinicAddress
                    ),
                    specializations = model.specializationsSearchModels,
                    avatarUrl = model.avatarUrl ?: ""
            )
            break
        }
    }

    override fun onNext(result: Triple<List<TypedItem>, Pair<Int, Int>, EmptyViewState>) {
        val list = result.first
        items.addAll(list)
        // An empty page marks the end of paging.
        if (list.isEmpty()) {
            view?.setEndReached(true)
        }
        val counts = result.second
        // Counts add to the running totals, e.g. listsSizes (20, 5) plus counts (10, 3) gives (30,
        // 8) for the next request.
        listsSizes = (listsSizes.first + counts.first) to
                (listsSizes.second + counts.second)

        listState = result.third
        // Only FAVORITE_CLINIC_STATE_EXISTS turns the flag on; any other state clears it.
        hasFavoriteClinicState = listState == EmptyViewState.FAVORITE_CLINIC_STATE_EXISTS
    }

    override fun onComplete() {
        // The superclass version is named explicitly; the empty state then uses the last listState
        // whenever items is empty.
        super<AbstractSearchResultsPresenter>.onComplete()
        view?.showEmptyState(items.isEmpty(), listState)
    }

    fun applyQuickFilter(quickFilterTag: String, isSelected: Boolean) {
        applyFilterDiff(when (quickFilterTag) {
            "search_filter_tag::nearby" -> HashMap<String, Any>().setNearby(isSelected)
            "search_filter_tag::video_consultation" -> HashMap<String, Any>().setVideoConsultation(isSelected)
            "search_filter_tag::appointment_consultation" -> HashMap<String, Any>().setAppointmentConsultation(isSelected)
            "search_filter_tag::chat_consultation" -> HashMap<String, Any>().setChatConsultation(isSelected)
            else -> {
                // An unknown tag is logged when logging is on, and an empty diff is still passed
                // on.
                if (logEnabled) Logger2.log(loggerTag, "Unknown filter tag: $quickFilterTag")
                HashMap()
            }
        })
    }

    override fun restoreState(state: Map<String, Any?>?) {
        super.restoreState(state)
        // A null state keeps the current filterModel; otherwise the entry under filterKey must be
        // a DoctorsFilterModel and replaces it.
        if (state != null) {
            filterModel = state[filterKey] as DoctorsFilterModel
        }
    }

    override fun viewIsReady(isFirstStart: Boolean) {
        super.viewIsReady(isFirstStart)
        updateViewState()
    }
}
