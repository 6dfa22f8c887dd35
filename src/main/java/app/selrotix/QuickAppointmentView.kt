/*
 * View for the quick appointment flow. Each choice has a single-item and a list variant, matching
 * the one-versus-many branches in QuickAppointmentPresenter, and showMessage receives problem keys
 * such as no_specializations or no_consultation.
 */
package app.selrotix

import app.mvp.LoadingView
import me.ondoc.data.models.local.LocalMiniSpecializationDoctorOnlineModel

interface QuickAppointmentView : LoadingView, CountdownView2 {

    fun showConsultationType(selectedConsultationType: String)

    fun showConsultationTypes(availableConsultation: ArrayList<String>)

    fun showSpecialization(selectedSpecialization: LocalMiniSpecializationDoctorOnlineModel)

    fun showSpecializations(specializations: ArrayList<LocalMiniSpecializationDoctorOnlineModel>)

    fun showMessage(problemType: String)

    fun showLoading()

    fun showProgress(isInProgress: Boolean)
}
