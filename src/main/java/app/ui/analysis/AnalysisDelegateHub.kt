/*
 * Combines several presenters behind one error-handling presenter, so that one screen object
 * serves as the analysis holder. It builds an analysis, a digital-signature, a file-download and a
 * logout presenter from the injected user-id source, clinics API and subscription manager. Both
 * holder view properties resolve to the same analysis presenter. The id setters fan out to every
 * entry in the inherited delegates collection that accepts that kind of id. Logout is passed
 * straight to the logout presenter.
 */
package app.ui.analysis

import auth.presenter.LogoutPresenter
import chat2.PatientClinicsApi
import app.filedownload.FileDownloadPresenter
import app.medrecord.allergy.AllergyDelegatingView as AnalysisDelegatesHolder
import garnezo.analysis.AnalysisPresenter
import app.mvp.ErrorHandlingPresenter
import app.garnezo.presenter.DigitalSignaturePresenter
import app.garnezo.presenter.EmptyStateView
import app.garnezo.presenter.MedicalDataIdReceiver
import app.garnezo.presenter.MedicalRecordIdReceiver
import app.garnezo.presenter.RecordSelectionView
import app.rx.SubscriptionManager
import app.user.UserIdSource
import garnezo.analysis.AnalysisView
import app.garnezo.presenter.DigitalSignatureView
import app.filedownload.FileDownloadView

class AnalysisDelegateHub(
    userLoggedIdProvider: UserIdSource,
    usecases: PatientClinicsApi,
    processor: SubscriptionManager
) : ErrorHandlingPresenter<Any>(), AnalysisDelegatesHolder<Any> {

    val analysisDetailsDelegate = AnalysisPresenter<AnalysisView>(userLoggedIdProvider, usecases, processor)
    val digitalSignatureDelegate = DigitalSignaturePresenter<DigitalSignatureView>(usecases, processor)
    val fileHandlerDelegate = FileDownloadPresenter<FileDownloadView>()
    val logoutDelegate = LogoutPresenter<Any>(usecases, processor)

    /**
     * The analysis presenter fills this role and the one below, so both properties return the same
     * object.
     */
    override val medDataAppointmentDelegate: EmptyStateView
        get() = analysisDetailsDelegate

    override val goToMedDataDetailsDelegate: RecordSelectionView
        get() = analysisDetailsDelegate

    /**
     * Only delegates that implement MedicalDataIdReceiver get the id; any others in the collection
     * are skipped, and an empty collection makes this a no-op.
     */
    override fun setMedicalDataId(medicalDataId: Long) {
        delegates.filterIsInstance<MedicalDataIdReceiver>().forEach {
            it.setMedicalDataId(medicalDataId)
        }
    }

    override fun setMedicalRecordId(medicalRecordId: Long) {
        delegates.filterIsInstance<MedicalRecordIdReceiver>().forEach {
            it.setMedicalRecordId(medicalRecordId)
        }
    }

    override fun performLogout() {
        logoutDelegate.onPerformLogout()
    }
}
