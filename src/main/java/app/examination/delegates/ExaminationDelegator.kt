/*
 * Presenter that holds four delegates for an examination screen: add/edit, deletion, file upload
 * and logout. All four are built from the same use-case and subscription objects. Logout is
 * forwarded to the logout delegate. A medical data id is passed on to every inherited delegate
 * that can receive one.
 */
package app.examination.delegates

import app.examination.DeletionPresenter
import app.examination.ExaminationPresenter
import app.garnezo.presenter.MedicalDataIdReceiver
import app.mvp.ErrorHandlingPresenter
import app.rx.SubscriptionManager as SubscriptionSwitch
import auth.presenter.LogoutPresenter
import chat2.PatientClinicsApi as CallUseCases
import fileupload.ui.FileUploadPresenter
import fileupload.ui.FileUploadView
import app.examination.DeletionView
import app.examination.ExaminationView

class ExaminationDelegator(
    usecases: CallUseCases,
    processor: SubscriptionSwitch
) : ErrorHandlingPresenter<Any>(), MedicalDataIdReceiver {
    val examinationAddEditDelegate = ExaminationPresenter<ExaminationView>(usecases, processor)
    val deleteExaminationDelegate = DeletionPresenter<DeletionView>(usecases, processor)
    val fileUploadDelegate = FileUploadPresenter<FileUploadView>(usecases, processor)
    val logoutDelegate = LogoutPresenter<Any>(usecases, processor)

    override fun performLogout() {
        logoutDelegate.onPerformLogout()
    }

    override fun setMedicalDataId(medicalDataId: Long) {
        // Filters the inherited delegates by type, so a delegate gets the id only if it implements
        // MedicalDataIdReceiver.
        delegates.filterIsInstance<MedicalDataIdReceiver>().forEach { it.setMedicalDataId(medicalDataId) }
    }
}
