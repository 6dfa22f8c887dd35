/*
 * Bundles four presenters behind one object: a consultation presenter, a digital signature
 * presenter, a file download presenter and a logout presenter are built once per instance. The
 * consultation, signature and logout presenters share the clinics API and subscription manager
 * passed in. The id setters fan out to entries of the inherited delegates collection by interface
 * type, and logout is forwarded to the logout presenter.
 */
package app.consultation.details

import app.filedownload.FileDownloadPresenter
import app.garnezo.presenter.MedicalDataIdReceiver
import app.garnezo.presenter.MedicalRecordIdReceiver
import app.garnezo.presenter.RecordSelectionView
import app.garnezo.presenter.DigitalSignaturePresenter
import app.garnezo.presenter.EmptyStateView
import app.mvp.ErrorHandlingPresenter
import app.rx.SubscriptionManager
import app.user.UserIdSource
import garnezo.ConsultationPresenter
import garnezo.ConsultationView
import app.medrecord.allergy.AllergyDelegatingView
import auth.presenter.LogoutPresenter
import chat2.PatientClinicsApi
import app.garnezo.presenter.DigitalSignatureView
import app.filedownload.FileDownloadView

class MedicalDataDelegator(
    userLoggedIdProvider: UserIdSource,
    usecases: PatientClinicsApi,
    processor: SubscriptionManager
) : ErrorHandlingPresenter<Any>(),
    AllergyDelegatingView<Any> {

    /**
     * Both overridden view properties below return this same instance, so it serves as the record
     * selection view and the empty state view at once.
     */
    val consultationDetailsDelegate = ConsultationPresenter<ConsultationView>(
        userLoggedIdProvider,
        usecases,
        processor
    )
    val digitalSignatureDelegate = DigitalSignaturePresenter<DigitalSignatureView>(usecases, processor)
    val fileHandlerDelegate = FileDownloadPresenter<FileDownloadView>()
    val logoutDelegate = LogoutPresenter<Any>(usecases, processor)
    override val goToMedDataDetailsDelegate: RecordSelectionView
        get() = consultationDetailsDelegate

    override val medDataAppointmentDelegate: EmptyStateView
        get() = consultationDetailsDelegate

    override fun performLogout() {
        logoutDelegate.onPerformLogout()
    }

    // Passes the id to every delegate that accepts a medical data id.
    override fun setMedicalDataId(medicalDataId: Long) {
        // The type filter skips delegates that lack the interface; if none match, the list is
        // empty and nothing happens.
        val delegates2 = delegates.filterIsInstance<MedicalDataIdReceiver>()
        delegates2.forEach { it.setMedicalDataId(medicalDataId) }
    }

    // Passes the id to every delegate that accepts a medical record id.
    override fun setMedicalRecordId(medicalRecordId: Long) {
        val delegates1 = delegates.filterIsInstance<MedicalRecordIdReceiver>()
        delegates1.forEach { it.setMedicalRecordId(medicalRecordId) }
    }
}
