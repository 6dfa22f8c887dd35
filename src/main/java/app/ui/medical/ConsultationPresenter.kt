/*
 * Groups the add/edit, delete, file upload and logout delegates for consultation screens, all
 * built on the same usecases and processor. Logout calls go to the logout delegate.
 */
package app.ui.medical

import app.consultation.ConsultationPresenter as ConsultationAddEditPresenter
import app.consultation.ConsultationView
import app.consultation.DeleteConsultationPresenter
import app.garnezo.presenter.MedicalDataIdReceiver
import app.mvp.ErrorHandlingPresenter
import app.rx.SubscriptionManager
import auth.presenter.LogoutPresenter
import chat2.PatientClinicsApi
import fileupload.ui.FileUploadPresenter
import fileupload.ui.FileUploadView
import app.consultation.DeleteConsultationView

class ConsultationPresenter(
    usecases: PatientClinicsApi,
    processor: SubscriptionManager
) : ErrorHandlingPresenter<Any>(), MedicalDataIdReceiver {

    val consultationAddEditDelegate = ConsultationAddEditPresenter<ConsultationView>(usecases, processor)
    val deleteConsultationDelegate = DeleteConsultationPresenter<DeleteConsultationView>(usecases, processor)
    val fileUploadDelegate = FileUploadPresenter<FileUploadView>(usecases, processor)
    val logoutDelegate = LogoutPresenter<Any>(usecases, processor)

    override fun performLogout() {
        logoutDelegate.onPerformLogout()
    }

    /**
     * Passes the id to every entry of the inherited delegates list that implements
     * MedicalDataIdReceiver and skips the others. The id is not kept here, so a delegate added
     * later never receives it.
     */
    override fun setMedicalDataId(medicalDataId: Long) {
        delegates.filterIsInstance<MedicalDataIdReceiver>().forEach { it.setMedicalDataId(medicalDataId) }
    }
}
