/*
 * Combines an AllergyPresenter, a FileDownloadPresenter and a LogoutPresenter into one presenter
 * for the allergy details screen. Both delegate properties required by AllergyDelegatingView
 * return the same allergy delegate. Ids arriving through setMedicalDataId and setMedicalRecordId
 * are passed to each entry of the inherited delegates collection that implements the matching
 * receiver interface.
 */
package app.medrecord.allergy

import allergy2.AllergyPresenter
import allergy2.AllergyView
import app.filedownload.FileDownloadPresenter
import app.filedownload.FileDownloadView
import app.garnezo.presenter.EmptyStateView
import app.garnezo.presenter.MedicalDataIdReceiver
import app.garnezo.presenter.MedicalRecordIdReceiver
import app.garnezo.presenter.RecordSelectionView
import app.mvp.ErrorHandlingPresenter
import app.rx.SubscriptionManager
import app.user.UserIdSource
import auth.presenter.LogoutPresenter
import chat2.PatientClinicsApi

class AllergyDetailsPresenter(
    userLoggedIdProvider: UserIdSource,
    usecases: PatientClinicsApi,
    processor: SubscriptionManager
) : ErrorHandlingPresenter<AllergyView>(),
    AllergyDelegatingView<AllergyView> {

    /**
     * Gets all three constructor arguments; the logout delegate below shares usecases and
     * processor with it.
     */
    val allergyDetailsDelegate: AllergyPresenter<AllergyView> =
        AllergyPresenter(userLoggedIdProvider, usecases, processor)

    val fileHandlerDelegate = FileDownloadPresenter<FileDownloadView>()

    val logoutDelegate =
        LogoutPresenter<AllergyView>(usecases, processor)

    override val goToMedDataDetailsDelegate: RecordSelectionView
        get() = allergyDetailsDelegate

    override val medDataAppointmentDelegate: EmptyStateView
        get() = allergyDetailsDelegate

    /**
     * Logout is handled entirely by the logout delegate.
     */
    override fun performLogout() = logoutDelegate.onPerformLogout()

    /**
     * filterIsInstance skips entries that don't implement the receiver, so when none match the id
     * is dropped without error.
     */
    override fun setMedicalDataId(medicalDataId: Long) {
        delegates
            .filterIsInstance<MedicalDataIdReceiver>()
            .forEach { recordReceiver ->
                recordReceiver.setMedicalDataId(medicalDataId)
            }
    }

    /**
     * Same fan-out as setMedicalDataId, but for record ids and MedicalRecordIdReceiver.
     */
    override fun setMedicalRecordId(medicalRecordId: Long) {
        delegates
            .filterIsInstance<MedicalRecordIdReceiver>()
            .forEach { medicalRecordReceiver ->
                medicalRecordReceiver.setMedicalRecordId(medicalRecordId)
            }
    }
}
