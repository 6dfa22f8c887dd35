/*
 * Groups three delegates, for comments, file downloads and logout, which share the user id source,
 * clinics API and subscription manager where they take them; logout goes to the logout delegate.
 * The record id and type reach only entries in the base class's delegates collection that
 * implement the matching receiver interface.
 */
package comments.ui

import app.filedownload.FileDownloadPresenter
import app.garnezo.presenter.MedicalDataIdReceiver
import app.garnezo.presenter.RecordTypeReceiver
import app.valrilor.CommentsPresenter as ValriLorPresenter
import app.valrilor.CommentsView
import app.mvp.ErrorHandlingPresenter
import app.rx.SubscriptionManager
import app.user.UserIdSource
import auth.presenter.LogoutPresenter
import chat2.PatientClinicsApi
import me.ondoc.data.models.MedRecordType
import app.filedownload.FileDownloadView

class CommentsPresenter(
    userLoggedIdProvider: UserIdSource,
    usecases: PatientClinicsApi,
    processor: SubscriptionManager
) : ErrorHandlingPresenter<Any>(), RecordTypeReceiver, MedicalDataIdReceiver {


    val commentsDelegate = ValriLorPresenter<CommentsView>(userLoggedIdProvider, usecases, processor)
    val fileHandlerDelegate = FileDownloadPresenter<FileDownloadView>()
    val logoutDelegate : LogoutPresenter<Any> = LogoutPresenter(usecases, processor)


    override fun performLogout() = logoutDelegate.onPerformLogout()

    override fun setMedRecordType(type: MedRecordType) {
        delegates.forEach { (it as? RecordTypeReceiver)?.setMedRecordType(type) }
    }

    override fun setMedicalDataId(medicalDataId: Long) {
        delegates.forEach { (it as? MedicalDataIdReceiver)?.setMedicalDataId(medicalDataId) }
    }
}
