package clinic.search

import app.mvp.BasePresenter
import app.mvp.InsuranceProgramFilter
import app.mvp.TaggedPresenter2
import me.ondoc.data.models.filters.ClinicSchedule
import me.ondoc.data.models.filters.ClinicsFilterModel
import me.ondoc.data.models.filters.getClinicSchedule
import me.ondoc.data.models.filters.getWithHomeCall
import me.ondoc.data.models.filters.setClinicSchedule
import me.ondoc.data.models.filters.setWithEmergencyRoom
import me.ondoc.data.models.filters.setWithHomeCall

/**
 * Holds the clinic search filter being edited on the filter screen and shows it on the view.
 * Every change goes into the model at once; the model is handed back only by onApplyFilterClick.
 */
class ClinicSearchFilterDelegate<View : ClinicsFilterView>(
    private val citySearchMode: InsuranceProgramFilter,
    private val mode: Mode,
) : BasePresenter<View>(), TaggedPresenter2<View> {

    /** What the filter screen was opened for. */
    enum class Mode { Default, VhiInsurance }

    private var filter: ClinicsFilterModel = ClinicsFilterModel.create()

    override fun getTag(): String = javaClass.name

    override fun viewIsReady(isFirstStart: Boolean) {
        super.viewIsReady(isFirstStart)
        renderFilter()
    }

    /** Starts editing a copy of the filter the screen was opened with. */
    fun onRestore(filter: ClinicsFilterModel) {
        this.filter = filter.copy()
        renderFilter()
    }

    /** Clears every choice but keeps the search type and the customization flag. */
    fun onResetFiltersClick() {
        val type = filter.type
        val filterByCustomization = filter.filterByCustomization
        filter = ClinicsFilterModel.create().apply {
            this.type = type
            this.filterByCustomization = filterByCustomization
        }
        renderFilter()
    }

    /** Turning "nearby" on first needs the location permission; turning it off doesn't. */
    fun onNearbyFilterClick() {
        if (filter.isNearby) {
            filter.isNearby = false
            view?.showNearby(false)
        } else {
            view?.resetFilters()
        }
    }

    fun setLocationGranted(granted: Boolean) {
        filter.isNearby = granted
        view?.showNearby(granted)
    }

    /** Opens the city search. */
    fun onGoToCitySearch() {
        view?.showEmpty()
    }

    /** Opens the subway search for the chosen city. */
    fun onSubwayFilterClick() {
        view?.showCityAndSubways(filter.city.first, filter.subways)
    }

    /** A new city drops the subways of the old one. */
    fun setCity(city: Triple<Long, String, Int>) {
        if (city.first != filter.city.first) filter.subways = arrayListOf()
        filter.city = city
        renderFilter()
    }

    fun setSubways(subways: List<Pair<Long, String>>) {
        filter.subways = ArrayList(subways)
        view?.showSubways(subways.map { it.second })
    }

    fun onChatClick(withChat: Boolean) {
        filter.withChat = withChat
        view?.setChatFilter(withChat)
    }

    fun getChildAge(): Int? = filter.patientChildrenAge

    fun setChildAge(age: Int?) {
        filter.patientChildrenAge = age
        view?.showAgeFilter(filter.patientIsAdults, age)
    }

    fun setWithAdults(withAdults: Boolean) {
        filter.patientIsAdults = withAdults
        view?.showAgeFilter(withAdults, filter.patientChildrenAge)
    }

    fun setSchedule(schedule: ClinicSchedule) {
        filter.setClinicSchedule(schedule)
        view?.setClinicSchedule(schedule)
    }

    fun setWithHomeCall(withHomeCall: Boolean) {
        filter.setWithHomeCall(withHomeCall)
        view?.setHomeCallFilter(withHomeCall)
    }

    fun setWithEmergencyRoom(withEmergencyRoom: Boolean) {
        filter.setWithEmergencyRoom(withEmergencyRoom)
        view?.setEmergencyRoomFilter(withEmergencyRoom)
    }

    fun setWithCashback(withCashback: Boolean) {
        filter.withCashback = withCashback
        view?.setCashbackFilter(withCashback)
    }

    /** Hands the edited filter back to the screen that opened the filter. */
    fun onApplyFilterClick() {
        view?.returnFilterResult(filter.copy())
    }

    private fun renderFilter() {
        view?.apply {
            showAgeFilter(filter.patientIsAdults, filter.patientChildrenAge)
            showNearby(filter.isNearby)
            showSpecializationName(filter.city.second)
            showSubways(filter.subways.map { it.second })
            setClinicSchedule(filter.getClinicSchedule())
            setHomeCallFilter(filter.getWithHomeCall())
            setChatFilter(filter.withChat)
            setCashbackFilter(filter.withCashback)
        }
    }
}
