/*
 * Presenter for the doctor filter editing screen: it holds a mutable DoctorsFilterModel, shows or
 * hides filter sections by configuration and mirrors each change to the view. applyConfig decides
 * which sections appear, showFilter paints the whole model, and the setters each change one field.
 * resetFilter builds a fresh model, keeps a few fields and repaints.
 */
package doctorsearch

import me.ondoc.data.models.filters.DoctorExperience
import me.ondoc.data.models.filters.DoctorsFilterModel
import me.ondoc.data.models.filters.experience
import me.ondoc.platform.config.DoctorSearchFilterConfig
import me.ondoc.platform.config.DoctorSearchFilters
import search.ComplexSearchContract
import search.RecommendationState

class DoctorFiltersPresenter<View : DoctorFiltersView>
    : RecommendationState<View, DoctorSearchFilterConfig, DoctorsFilterModel>(),
        ComplexSearchContract<View, DoctorsFilterModel> {

    override var filterModel: DoctorsFilterModel = DoctorsFilterModel.create()

    override val filterConfig: DoctorSearchFilterConfig by lazy {
        DoctorSearchFilterConfig(jsonConfig.doctorSearchFilters)
    }

    val patientChildrenAge: Int?
        get() = filterModel.patientChildrenAge

    override fun applyConfig(config: DoctorSearchFilterConfig) {
        super.applyConfig(config)
        val cnf = jsonConfig
        // The nearest toggle follows the config argument, while the consultation and experience
        // sections are checked against jsonConfig.
        view?.setFilterVisible(config.showNearest)
        view?.showConsultationFilters(
            showConsultations = cnf.hasDoctorSearchFilters(arrayOf(DoctorSearchFilters.Visit, DoctorSearchFilters.Video, DoctorSearchFilters.Chat), false),
            chat = cnf.hasDoctorSearchFilters(arrayOf(DoctorSearchFilters.Chat)),
            video = cnf.hasDoctorSearchFilters(arrayOf(DoctorSearchFilters.Video)),
            appointment = cnf.hasDoctorSearchFilters(arrayOf(DoctorSearchFilters.Visit))
        )
        view?.showExperienceFilter(cnf.hasDoctorSearchFilters(arrayOf(DoctorSearchFilters.Experience)))
    }

    override fun showFilter(filter: DoctorsFilterModel) {
        super.showFilter(filter)
        view?.showAgeFilter(filter.patientIsAdults, filter.patientChildrenAge)
        view?.showChatFilter(filter.withChatConsultation)
        view?.showVideoFilter(filter.withVideoConsultation)
        view?.showAppointmentFilter(filter.withAppointmentConsultation)
        view?.setExperience(filter.experience)
    }

    /**
     * The consultation and experience setters update filterModel and then echo the value to the
     * view.
     */
    fun setExperience(experience: DoctorExperience) {
        filterModel.experience = experience
        view?.setExperience(experience)
    }

    fun setWithChat(withChat: Boolean) {
        filterModel.withChatConsultation = withChat
        view?.showChatFilter(withChat)
    }

    fun setWithVideo(withVideo: Boolean) {
        filterModel.withVideoConsultation = withVideo
        view?.showVideoFilter(withVideo)
    }

    fun setWithAppointment(withAppointment: Boolean) {
        filterModel.withAppointmentConsultation = withAppointment
        view?.showAppointmentFilter(withAppointment)
    }

    /**
     * The age setters change only the model; the view is not updated here.
     */
    override fun setChildrenAge(patientChildrenAge: Int?) {
        filterModel.patientChildrenAge = patientChildrenAge
    }

    override fun setWithAdults(withAdults: Boolean) {
        filterModel.patientIsAdults = withAdults
    }

    // Resets the filter but keeps its type, customization flag and specialization
    override fun resetFilter() {
        // Read before filterModel is replaced so they survive the reset.
        val type = filterModel.type
        val filterByCustomization = filterModel.filterByCustomization
        val specialization = filterModel.specialization
        filterModel = DoctorsFilterModel.create()
        filterModel.type = type
        filterModel.filterByCustomization = filterByCustomization
        filterModel.specialization = specialization
        // onFilterReset runs before showFilter, so the view is repainted from the new model.
        onFilterReset()
        showFilter(filterModel)
    }
}
