/*
 * View contract for a clinic filter screen. It has setters for cashback, chat, schedule, home call
 * and emergency room (or both services at once), switches for the filter panel and the load error,
 * and returnFilterResult for handing back the finished filter.
 */
package clinic.search

import me.ondoc.data.models.filters.ClinicSchedule
import me.ondoc.data.models.filters.ClinicsFilterModel
import search.SearchFilterView2

interface ClinicsFilterView : SearchFilterView2<ClinicsFilterModel> {

    fun setCashbackFilter(withCashback: Boolean)

    fun clearFilterSelection()

    fun setServiceFilters(homeCall: Boolean, emergencyRoom: Boolean)

    fun setEmergencyRoomFilter(withEmergencyRoom: Boolean)

    fun setChatFilter(withChat: Boolean)

    fun showFilterPanel(show: Boolean)

    fun setClinicSchedule(schedule: ClinicSchedule)

    fun showLoadError(show: Boolean)

    fun setHomeCallFilter(withHomeCall: Boolean)

    override fun returnFilterResult(filter: ClinicsFilterModel)
}
