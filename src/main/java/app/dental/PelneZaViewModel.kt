/*
 * Groups the add/edit, delete, file-upload and logout presenters for one screen, and builds all
 * four on the same PatientClinicsApi and SubscriptionManager. Logout is forwarded to the logout
 * delegate. A medical-data id is passed to every entry of delegates that implements
 * MedicalDataIdReceiver.
 */
package app.dental

import chat2.PatientClinicsApi
import auth.presenter.LogoutPresenter
import pelneza.DeletePelneZaPresenterImpl
import pelneza.PelneZaAddEditPresenterImpl
import fileupload.ui.FileUploadPresenter
import app.garnezo.presenter.MedicalDataIdReceiver
import app.mvp.ErrorHandlingPresenter
import app.rx.SubscriptionManager
import pelneza.PelneZaAddEditView
import pelneza.DeletePelneZaView
import fileupload.ui.FileUploadView

class PelneZaViewModel(
    usecases: PatientClinicsApi,
    processor: SubscriptionManager,
) : ErrorHandlingPresenter<Any>(),
    MedicalDataIdReceiver {
    /**
     * Each delegate is typed to its own view interface, while this class itself is typed to Any.
     */
    val pelneZaAddEditDelegate = PelneZaAddEditPresenterImpl<PelneZaAddEditView>(usecases, processor)
    val deletePelneZaDelegate = DeletePelneZaPresenterImpl<DeletePelneZaView>(usecases, processor)
    val fileUploadDelegate = FileUploadPresenter<FileUploadView>(usecases, processor)
    val logoutDelegate = LogoutPresenter<Any>(usecases, processor)

    override fun performLogout() = logoutDelegate.onPerformLogout()

    override fun setMedicalDataId(medicalDataId: Long) = delegates
        .filterIsInstance<MedicalDataIdReceiver>()
        .forEach { it.setMedicalDataId(medicalDataId) }
}
