/*
 * Groups the presenters behind the medical data vaccination screen. The add/edit, delete, file
 * upload and logout delegates are all built from the same PatientClinicsApi and
 * SubscriptionManager. Logout requests go to the logout delegate, and a medical data id is passed
 * on to every registered delegate that accepts one.
 */
package ui.vaccination

import auth.presenter.LogoutPresenter
import fileupload.ui.FileUploadPresenter
import app.garnezo.presenter.MedicalDataIdReceiver
import app.mvp.ErrorHandlingPresenter
import app.rx.SubscriptionManager
import chat2.PatientClinicsApi
import vaccination.DeleteVaccinationDelegate
import vaccination.VaccinationAddEditDelegate
import fileupload.ui.FileUploadView
import delegates.DeleteVaccinationView
import delegates.VaccinationEditView

class MedicalDataDelegates(usecases: PatientClinicsApi, processor: SubscriptionManager) : ErrorHandlingPresenter<Any>(),
        MedicalDataIdReceiver {

    val vaccinationAddEditDelegate = VaccinationAddEditDelegate<VaccinationEditView>(usecases, processor)
    val deleteVaccinationDelegate = DeleteVaccinationDelegate<DeleteVaccinationView>(usecases, processor)
    val fileUploadDelegate = FileUploadPresenter<FileUploadView>(usecases, processor)

    val logoutDelegate = LogoutPresenter<Any>(usecases, processor)

    override fun performLogout() {
        logoutDelegate.onPerformLogout()
    }

    override fun setMedicalDataId(medicalDataId: Long) {
        // Only entries of the inherited delegates collection that implement MedicalDataIdReceiver
        // get the id; the others are skipped.
        delegates.forEach {
            if (it is MedicalDataIdReceiver) {
                it.setMedicalDataId(medicalDataId)
            }
        }
    }


}
