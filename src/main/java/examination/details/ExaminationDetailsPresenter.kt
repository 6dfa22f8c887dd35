/*
 * Joins the examination details screen's delegates behind one presenter. The examination delegate
 * also serves as the record selection view and the empty state view. Record ids and medical data
 * ids are passed on to each delegate that can receive them, and logout goes to the logout
 * delegate.
 */
package examination.details

import app.filedownload.FileDownloadPresenter
import app.filedownload.FileDownloadView
import app.garnezo.examination.ExaminationPresenter
import app.garnezo.examination.ExaminationView
import app.garnezo.presenter.DigitalSignaturePresenter
import app.garnezo.presenter.DigitalSignatureView
import app.garnezo.presenter.EmptyStateView
import app.garnezo.presenter.MedicalDataIdReceiver
import app.garnezo.presenter.MedicalRecordIdReceiver
import app.garnezo.presenter.RecordSelectionView
import app.medrecord.allergy.AllergyDelegatingView
import app.mvp.ErrorHandlingPresenter
import app.rx.SubscriptionManager
import app.user.UserIdSource
import auth.presenter.LogoutPresenter
import chat2.PatientClinicsApi

/**
 * The examination details screen's delegates: the record itself, its digital signature, its files
 * and logout.
 */
class ExaminationDetailsPresenter(
    userLoggedIdProvider: UserIdSource,
    usecases: PatientClinicsApi,
    processor: SubscriptionManager
) : ErrorHandlingPresenter<Any>(), AllergyDelegatingView<Any> {

    /**
     * Loads the examination for the logged-in user.
     */
    val examinationDetailsDelegate = ExaminationPresenter<ExaminationView>(userLoggedIdProvider, usecases, processor)
    val digitalSignatureDelegate = DigitalSignaturePresenter<DigitalSignatureView>(usecases, processor)
    /**
     * The only delegate here that is built without the use cases or the subscription manager.
     */
    val fileHandlerDelegate = FileDownloadPresenter<FileDownloadView>()
    val logoutDelegate = LogoutPresenter<Any>(usecases, processor)

    /**
     * Record selection is handled by the examination delegate.
     */
    override val goToMedDataDetailsDelegate: RecordSelectionView
        get() = examinationDetailsDelegate

    /**
     * The same examination delegate also handles the empty state.
     */
    override val medDataAppointmentDelegate: EmptyStateView
        get() = examinationDetailsDelegate

    override fun performLogout() = logoutDelegate.onPerformLogout()

    override fun setMedicalDataId(medicalDataId: Long) {
        // Each delegate that is a MedicalDataIdReceiver gets the id. Others are skipped, and with
        // no such delegate nothing happens.
        delegates.filterIsInstance<MedicalDataIdReceiver>().forEach { it.setMedicalDataId(medicalDataId) }
    }

    override fun setMedicalRecordId(medicalRecordId: Long) {
        // The same fan-out, for delegates that implement MedicalRecordIdReceiver.
        delegates.filterIsInstance<MedicalRecordIdReceiver>().forEach { it.setMedicalRecordId(medicalRecordId) }
    }
}
