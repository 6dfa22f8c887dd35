/*
 * Drives a paged, filterable clinic search. Quick-filter chips and filter diffs update the
 * ClinicsFilterModel held in filter. createSearchFlowable asks the API for clinics using the
 * running list sizes, that filter and isOnlyMy. Each result page in onNext is appended to items,
 * and its two counts are added into listsSizes. A few API error codes are shown as an empty result
 * instead of an error, and openClinicById opens a clinic that is already loaded.
 */
package clinic.search

import app.mvp.TaggedPresenter
import app.rx.SubscriptionManager
import app.user.UserIdSource
import app.widgets.TypedItem
import chat2.ClinicsSearchApi
import seldeza.ApiException2
import me.ondoc.data.models.filters.ClinicSchedule
import me.ondoc.data.models.filters.ClinicsFilterModel
import me.ondoc.data.models.filters.INITIAL_CLINICS_FILTER
import me.ondoc.data.models.filters.setClinicSchedule
import me.ondoc.data.models.filters.setWithEmergencyRoom
import me.ondoc.data.models.filters.setWithHomeCall
import me.ondoc.patient.data.models.vm.ClinicListViewModel
import me.ondoc.platform.config.ClinicSearchFilterConfigImpl
import search.AbstractSearchResultsPresenter
import search.SearchFilterContract
import search.QuickFilterHelper.quickFilterFor as createQuickFilterDiff
import search.isAdultPatients
import search.isChatConsultation
import search.isDisabled
import search.isEmergencyRoom
import search.isFilterByCustomization
import search.isHomeCall
import search.isRoundTheClock

class ClinicSearchPresenter<View : ClinicSearchView>(userLoggedIdProvider: UserIdSource,
                                                     private val usecases: ClinicsSearchApi,
                                                     processor: SubscriptionManager)
  : AbstractSearchResultsPresenter<View, ClinicsFilterModel, Pair<List<TypedItem>, Pair<Int, Int>>>(userLoggedIdProvider, processor), SearchFilterContract<View, ClinicsFilterModel>, TaggedPresenter<View> {

    override var filter: ClinicsFilterModel = ClinicsFilterModel.create()

    private val filterConfig by lazy {
        ClinicSearchFilterConfigImpl(jsonConfig.clinicSearchFilters)
    }

    override fun showError(error: Throwable) {
        // The codes 400, 500 and 503 on an ApiException2 count as no results: the empty view is
        // shown and loading is completed. Any other throwable goes to the base handler, including
        // non-ApiException2 errors, whose code comes out as null.
        val diffErrors = arrayOf(400, 500, 503)
        if ( (error as? ApiException2)?.errorCode in diffErrors) {
            getView()?.showEmptyView(true)
            getView()?.onLoadComplete()
        } else {
          super.showError(error)
        }
    }

    /**
     * Applies the base diff first, then copies each key present in the diff onto filter. A key
     * that reads as null leaves that field unchanged.
     */
    override fun applyDiff(diff: HashMap<String, Any>) {
        super.applyDiff(diff)

        val isAdultPatients = diff.isAdultPatients()
        if (isAdultPatients != null) {
            filter.patientIsAdults = isAdultPatients
        }

        val isRoundTheClock = diff.isRoundTheClock()
        if (isRoundTheClock != null) {
            // A value of true selects ROUND_THE_CLOCK, and false resets the schedule to WHATEVER.
            filter.setClinicSchedule(if (isRoundTheClock) ClinicSchedule.ROUND_THE_CLOCK else ClinicSchedule.WHATEVER)
        }

        val isHomeCall = diff.isHomeCall()
        if (isHomeCall != null) {
            filter.setWithHomeCall(isHomeCall)
        }

        val isEmergencyRoom = diff.isEmergencyRoom()
        if (isEmergencyRoom != null) {
            filter.setWithEmergencyRoom(isEmergencyRoom)
        }

        val isChatConsultation = diff.isChatConsultation()
        if (isChatConsultation != null) {
            filter.withChat = isChatConsultation
        }

        // Unlike the fields above, withCashback is assigned on every diff with no null check.
        filter.withCashback = diff.isDisabled()

        val isFilterByCustomization = diff.isFilterByCustomization
        if (isFilterByCustomization != null) {
            // Switching customization on takes the JSON config value, and switching it off forces
            // true. This mirrors the isMedSearch choice in ClinicListPresenter.fetchItems.
            filter.filterByCustomization = if (isFilterByCustomization) jsonConfig.isFilterByCustomizationInMedicalCard else true
        }
    }

    override val defaultFilter: ClinicsFilterModel = INITIAL_CLINICS_FILTER

    /**
     * Rebuilt on every read, so each configured quick filter reflects the current filter's
     * selected state.
     */
    override val chips: List<Pair<String, Boolean>> get() {
        val config = jsonConfig.clinicQuickFilters
        return config.map {
          it.toSearchTag(filter)
        }
    }

    override fun createSearchFlowable(listsSizes: Pair<Int, Int>, filter: ClinicsFilterModel) =
            usecases.getClinicsWithSizes(listsSizes, filter, isOnlyMy)

    override fun onNext(result: Pair<List<TypedItem>, Pair<Int, Int>>) {
        val list = result.first
        items.addAll(list)
        // An empty page marks the end of the list.
        if (list.isEmpty()) view?.setEndReached(true)
        val listSizes = result.second
        // Adds each of the page's two counts into the running totals. For example, (10, 5) plus a
        // page of (3, 0) gives (13, 5).
        this.listsSizes = Pair(listsSizes.first + listSizes.first, listsSizes.second + listSizes.second)
    }

    /**
     * Turns a chip toggle into a diff and passes it to applyFilterDiff instead of changing filter
     * directly.
     */
    fun toggleQuickFilter(quickFilterTag: String, isSelected: Boolean) {
        applyFilterDiff(createQuickFilterDiff(quickFilterTag, isSelected))
    }

    override fun restoreState(state: Map<String, Any?>?) {
        super.restoreState(state)

        if (state != null) {
            // The cast throws if the saved entry under filterKey is missing or is not a
            // ClinicsFilterModel.
            filter = state[filterKey] as ClinicsFilterModel
        }
    }

    override fun applyFilter(filter: ClinicsFilterModel) {
        // Replaces filter wholesale; no search is started here.
        this.filter = filter
    }

    override fun viewIsReady(isFirstStart: Boolean) {
        super.viewIsReady(isFirstStart)

        // Runs after the base setup on every ready call, whether or not this is the first start.
        updateViewState()
    }

    /**
     * Same lookup as in ClinicListPresenter: the first clinic item (view type 200) with this id is
     * cast and opened. If nothing matches, nothing happens.
     */
    fun openClinicById(clinicId: Long) {
        items.forEach {
            // 200 is the view type of clinic list items
            if (it.viewType == 200 && it.id == clinicId) {
                val model = it as ClinicListViewModel
                view?.openClinic(Pair(clinicId, model.name), Triple(model.latitude, model.longitude, model.address))
                return
            }
        }
    }
}
