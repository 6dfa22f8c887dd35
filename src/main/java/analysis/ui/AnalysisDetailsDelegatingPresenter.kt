/*
 * Builds one screen presenter out of four delegates that share the same use cases and subscription
 * manager: analysis details, deletion, file upload and logout. Logout requests go straight to the
 * logout delegate, and a medical data id is fanned out to the inherited delegates that can take
 * one.
 */
package analysis.ui

import analysis.AnalysisDetailsPresenterImpl
import analysis.DeleteAnalysisPresenterImpl
import app.garnezo.presenter.MedicalDataIdReceiver
import app.mvp.ErrorHandlingPresenter
import app.rx.SubscriptionManager
import auth.presenter.LogoutPresenter
import chat2.PatientClinicsApi
import fileupload.ui.FileUploadPresenter
import fileupload.ui.FileUploadView
import analysis.DeleteAnalysisView
import analysis.AnalysisDetailsView

class AnalysisDetailsDelegatingPresenter(
    usecases: PatientClinicsApi,
    processor: SubscriptionManager
) : ErrorHandlingPresenter<Any>(), MedicalDataIdReceiver {

    val analysisAddEditDelegate =
            AnalysisDetailsPresenterImpl<AnalysisDetailsView>(usecases, processor)

    val deleteAnalysisDelegate =
            DeleteAnalysisPresenterImpl<DeleteAnalysisView>(usecases, processor)

    val fileUploadDelegate =
            FileUploadPresenter<FileUploadView>(usecases, processor)

    val logoutDelegate = LogoutPresenter<Any>(
            usecases,
            processor
    )

    override fun performLogout() = logoutDelegate.onPerformLogout()

    /**
     * Only entries of the inherited delegates collection that implement MedicalDataIdReceiver get
     * the id; other entries are skipped.
     */
    override fun setMedicalDataId(medicalDataId: Long) {
        delegates.filterIsInstance<MedicalDataIdReceiver>().forEach {
            it.setMedicalDataId(medicalDataId)
        }
    }
}
