/*
 * Presenter for the note details screen that combines a note delegate, a file-download delegate
 * and a logout delegate. The note delegate also fills the record-selection and empty-state roles
 * that AllergyDelegatingView requires, so calls through either property reach the same object.
 * Logout is forwarded to the logout delegate. Medical data and record ids are passed to whichever
 * inherited delegates implement the matching receiver interface.
 */
package app.note.details

import app.filedownload.FileDownloadPresenter
import app.garnezo.presenter.RecordSelectionView as GoToMedDataDetailsDelegate
import app.garnezo.presenter.EmptyStateView as MedDataAppointmentDelegate
import app.garnezo.presenter.MedicalDataIdReceiver
import app.garnezo.presenter.MedicalRecordIdReceiver
import app.medrecord.allergy.AllergyDelegatingView
import app.mvp.ErrorHandlingPresenter
import app.rx.SubscriptionManager as SubscriptionSwitch
import app.user.UserIdSource
import auth.presenter.LogoutPresenter
import chat2.PatientClinicsApi as CallUseCases
import notes2.NotePresenter
import notes2.NoteView
import app.filedownload.FileDownloadView

class NoteDetailsPresenter(
    userLoggedIdProvider: UserIdSource,
    usecases: CallUseCases,
    processor: SubscriptionSwitch
) : ErrorHandlingPresenter<Any>(), AllergyDelegatingView<Any> {
    val noteDetailsDelegate = NotePresenter<NoteView>(userLoggedIdProvider, usecases, processor)
    val fileHandlerDelegate = FileDownloadPresenter<FileDownloadView>()
    val logoutDelegate = LogoutPresenter<Any>(usecases, processor)

    /**
     * Both this and the next override return the same noteDetailsDelegate instance.
     */
    override val goToMedDataDetailsDelegate: GoToMedDataDetailsDelegate
        get() = noteDetailsDelegate
    override val medDataAppointmentDelegate: MedDataAppointmentDelegate
        get() = noteDetailsDelegate

    override fun performLogout() {
        logoutDelegate.onPerformLogout()
    }

    override fun setMedicalDataId(medicalDataId: Long) {
        delegates.filterIsInstance<MedicalDataIdReceiver>().forEach { it.setMedicalDataId(medicalDataId) }
    }

    /**
     * Same type-based broadcast as setMedicalDataId, but for record ids and
     * MedicalRecordIdReceiver.
     */
    override fun setMedicalRecordId(medicalRecordId: Long) {
        delegates.filterIsInstance<MedicalRecordIdReceiver>().forEach { it.setMedicalRecordId(medicalRecordId) }
    }
}
