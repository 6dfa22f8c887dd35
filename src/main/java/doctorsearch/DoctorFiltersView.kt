/*
 * Screen contract for the doctor filter editor: beyond the generic filter view it shows or hides
 * the experience and consultation sections and sets their values.
 */
package doctorsearch

import me.ondoc.data.models.filters.DoctorExperience
import me.ondoc.data.models.filters.DoctorsFilterModel
import search.SearchFilterView2

interface DoctorFiltersView : SearchFilterView2<DoctorsFilterModel> {
    fun showExperienceFilter(show: Boolean)
    fun setExperience(experience: DoctorExperience)

    fun showVideoFilter(withVideo: Boolean)
    fun showChatFilter(withChat: Boolean)
    fun showAppointmentFilter(withAppointment: Boolean)
    fun showConsultationFilters(showConsultations: Boolean, chat: Boolean, video: Boolean, appointment: Boolean)
}
