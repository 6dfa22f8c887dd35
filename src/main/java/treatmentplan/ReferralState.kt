package treatmentplan

import app.garnezo.presenter.MedicalDataIdReceiver
import app.mvp.ErrorHandlingPresenter
import app.rx.SubscriptionManager
import chat2.PatientClinicsApi
import fileupload.ui.FileUploadPresenter
import treatmentplan2.DeleteTreatmentPlanPresenter
import treatmentplan2.TreatmentPlanFormPresenter

/**
 * The treatment plan edit screen's presenter: its delegates share the same use cases and
 * subscription manager, and the fragment calls each delegate directly.
 */
class ReferralState(
    settingsStore: PatientClinicsApi,
    sessionStore: SubscriptionManager,
) : ErrorHandlingPresenter<TreatmentPlanEditFragment>(), MedicalDataIdReceiver {

    val treatmentPlanAddEditDelegate =
        TreatmentPlanFormPresenter<TreatmentPlanEditFragment>(settingsStore, sessionStore)
    val deleteTreatmentPlanDelegate =
        DeleteTreatmentPlanPresenter<TreatmentPlanEditFragment>(settingsStore, sessionStore)
    val fileUploadDelegate = FileUploadPresenter<TreatmentPlanEditFragment>(settingsStore, sessionStore)

    /** Forwards the id to the delegates that take it. */
    override fun setMedicalDataId(medicalDataId: Long) {
        delegates.filterIsInstance<MedicalDataIdReceiver>().forEach { it.setMedicalDataId(medicalDataId) }
    }
}
