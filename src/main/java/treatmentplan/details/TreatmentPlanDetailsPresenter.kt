/*
 * Groups five delegate presenters behind one presenter for the treatment plan screen. Its
 * constructor arguments are shared among them, and the fragment calls each delegate directly. Id
 * setters fan out through the inherited delegates collection, reaching every member that
 * implements the matching receiver interface.
 */
package treatmentplan.details

import app.filedownload.FileDownloadPresenter
import auth.presenter.LogoutPresenter
import app.garnezo.presenter.DigitalSignaturePresenter
import app.garnezo.presenter.EmptyStateView
import app.garnezo.presenter.MedicalDataIdReceiver
import app.garnezo.presenter.MedicalRecordIdReceiver
import app.garnezo.presenter.RecordSelectionView
import app.medrecord.allergy.AllergyDelegatingView
import app.mvp.ErrorHandlingPresenter
import app.rx.SubscriptionManager
import wz.PlanCompletionPresenter
import wz.TreatmentPlanPresenter
import chat2.PatientClinicsApi
import app.user.UserIdSource
import wz.TreatmentPlanScreenView
import wz.PlanCompletionView
import app.garnezo.presenter.DigitalSignatureView
import app.filedownload.FileDownloadView

/**
 * The three constructor parameters are used only to build the delegates below and are not kept as
 * properties.
 */
class TreatmentPlanDetailsPresenter(userLoggedIdProvider: UserIdSource,
                                    usecases: PatientClinicsApi,
                                    processor: SubscriptionManager)
    : ErrorHandlingPresenter<Any>(), AllergyDelegatingView<Any> {

    /**
     * Both overrides return detailsDelegate, so TreatmentPlanPresenter must implement
     * RecordSelectionView and EmptyStateView. Being getters, they read the property on each
     * access.
     */
    override val goToMedDataDetailsDelegate: RecordSelectionView get() = detailsDelegate
    override val medDataAppointmentDelegate: EmptyStateView get() = detailsDelegate

    /**
     * All delegates are built eagerly when the presenter is constructed. Only fileHandlerDelegate
     * takes no shared dependencies.
     */
    val detailsDelegate: TreatmentPlanPresenter<TreatmentPlanScreenView> = TreatmentPlanPresenter(userLoggedIdProvider, usecases, processor)
    val completionDelegate: PlanCompletionPresenter<PlanCompletionView> = PlanCompletionPresenter(usecases, processor)
    val digitalSignatureDelegate: DigitalSignaturePresenter<DigitalSignatureView> = DigitalSignaturePresenter(usecases, processor)
    val fileHandlerDelegate: FileDownloadPresenter<FileDownloadView> = FileDownloadPresenter()
    val logoutDelegate: LogoutPresenter<Any> = LogoutPresenter(usecases, processor)

    /**
     * Logout is handled entirely by logoutDelegate.
     */
    override fun performLogout() {
        logoutDelegate.onPerformLogout()
    }

    /**
     * Every delegate that implements MedicalDataIdReceiver gets the same id. If none does, the
     * call has no effect.
     */
    override fun setMedicalDataId(medicalDataId: Long) {
        delegates.filterIsInstance<MedicalDataIdReceiver>().forEach { it.setMedicalDataId(medicalDataId) }
    }

    /**
     * This fans out the record id the same way, to each delegate that implements
     * MedicalRecordIdReceiver.
     */
    override fun setMedicalRecordId(medicalRecordId: Long) {
        delegates.filterIsInstance<MedicalRecordIdReceiver>().forEach { it.setMedicalRecordId(medicalRecordId) }
    }

}
