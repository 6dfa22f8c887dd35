/*
 * Bundles four delegate presenters, built from the same two constructor dependencies, so one
 * fragment can serve note editing, deletion, file upload and logout. Logout goes to the logout
 * delegate, and a medical-data id is fanned out to whichever delegates accept one.
 */
package app.notes.edit

import app.garnezo.presenter.MedicalDataIdReceiver
import app.mvp.ErrorHandlingPresenter
import app.rx.SubscriptionManager
import auth.presenter.LogoutPresenter
import chat2.PatientClinicsApi
import fileupload.ui.FileUploadPresenter
import notes3.DeleteNotePresenter
import notes3.NoteEditPresenter as NoteAddEditPresenter
import notes3.NoteEditView
import notes3.DeleteNoteView
import fileupload.ui.FileUploadView

class NoteEditPresenter(
        usecases: PatientClinicsApi,
        processor: SubscriptionManager
) : ErrorHandlingPresenter<Any>(), MedicalDataIdReceiver {

    val noteAddEditDelegate = NoteAddEditPresenter<NoteEditView>(usecases, processor)
    val deleteNoteDelegate = DeleteNotePresenter<DeleteNoteView>(usecases, processor)
    val fileUploadDelegate = FileUploadPresenter<FileUploadView>(usecases, processor)
    val logoutDelegate = LogoutPresenter<Any>(usecases, processor)

    override fun performLogout() {
        logoutDelegate.onPerformLogout()
    }

    /**
     * Uses the inherited delegates collection; only entries implementing MedicalDataIdReceiver
     * receive the id, and the rest are skipped.
     */
    override fun setMedicalDataId(medicalDataId: Long) {
        delegates
                .filterIsInstance<MedicalDataIdReceiver>()
                .forEach { it.setMedicalDataId(medicalDataId) }
    }
}
