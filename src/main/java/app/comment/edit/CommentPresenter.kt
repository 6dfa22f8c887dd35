/*
 * Groups the delegates the comment screen talks to (edit, remove, upload, download and logout) and
 * passes the screen's setup calls on to them. Each setter checks every entry of delegates and
 * forwards its value only to those that implement the matching receiver interface.
 */
package app.comment.edit

import app.comment.edit2.CommentEditPresenter
import app.comment.edit2.MedRecordCommentPresenter
import app.filedownload.FileDownloadPresenter
import fileupload.ui.FileUploadPresenter
import app.garnezo.presenter.MedicalDataIdReceiver
import app.garnezo.presenter.RecordTypeReceiver
import app.valrilor.CommentIdSetter
import app.mvp.ErrorHandlingPresenter
import app.rx.SubscriptionManager
import auth.presenter.LogoutPresenter
import chat2.PatientClinicsApi
import me.ondoc.data.models.MedRecordType
import fileupload.ui.FileUploadView
import app.filedownload.FileDownloadView
import app.comment.edit2.CommentRemoveView
import app.comment.edit2.CommentEditView

class CommentPresenter 
constructor(
        usecases: PatientClinicsApi,
        processor: SubscriptionManager
) : ErrorHandlingPresenter<Any>(), MedicalDataIdReceiver, RecordTypeReceiver, CommentIdSetter {

    // Every delegate except the download one is built from the same two constructor values. The
    // fragment calls them directly through these fields.
    val commentAddEditDelegate = CommentEditPresenter<CommentEditView>(usecases, processor)

    val removeCommentDelegate = MedRecordCommentPresenter<CommentRemoveView>(usecases, processor)

    val fileUploadDelegate = FileUploadPresenter<FileUploadView>(usecases, processor)

    val fileHandlerDelegate = FileDownloadPresenter<FileDownloadView>()

    val logoutDelegate = LogoutPresenter<Any>(usecases, processor)

    // Entries of delegates that do not implement MedicalDataIdReceiver are skipped.
    override fun setMedicalDataId(medicalDataId: Long) {
        delegates
                .filterIsInstance<MedicalDataIdReceiver>()
                .forEach {
                    it.setMedicalDataId(medicalDataId)
                }
    }

    override fun setMedRecordType(type: MedRecordType) {
        delegates
                .filterIsInstance<RecordTypeReceiver>()
                .forEach {
                    it.setMedRecordType(type)
                }
    }

    // Only entries implementing CommentIdSetter receive the id.
    override fun setCommentId(commentId: Long) {
        delegates
                .filterIsInstance<CommentIdSetter>()
                .forEach {
                    it.setCommentId(commentId)
                }
    }

    // Logout is left entirely to the logout delegate.
    override fun performLogout() {
        logoutDelegate.onPerformLogout()
    }
}
