package analysis.ui

import analysis.AnalysisDetailsPresenterImpl
import analysis.AnalysisDetailsView
import analysis.DeleteAnalysisView
import analysis.DeleteAnalysisPresenterImpl
import app.garnezo.presenter.MedicalDataIdReceiver
import app.mvp.ErrorHandlingPresenter
import app.rx.SubscriptionManager
import auth.presenter.LogoutPresenter
import chat2.PatientClinicsApi
import fileupload.ui.FileUploadPresenter
import fileupload.ui.FileUploadView

class AnalysisDetailsDelegatingPresenter<View>(
    usecases: PatientClinicsApi,
    processor: SubscriptionManager
) : ErrorHandlingPresenter<View>(), MedicalDataIdReceiver
        where View : AnalysisDetailsView, View : DeleteAnalysisView, View : FileUploadView {

    /**
     * Every delegate gets the same usecases and processor instances.
     */
    val analysisAddEditDelegate =
            AnalysisDetailsPresenterImpl<View>(usecases, processor)

    val deleteAnalysisDelegate =
            DeleteAnalysisPresenterImpl<View>(usecases, processor)

    val fileUploadDelegate =
            FileUploadPresenter<View>(usecases, processor)

    val logoutDelegate = LogoutPresenter<View>(
            usecases,
            processor
    )

    override fun performLogout() = logoutDelegate.onPerformLogout()

    /**
     * Forwards the id to each delegate that implements MedicalDataIdReceiver. Delegates that don't
     * implement it are skipped.
     */
    override fun setMedicalDataId(medicalDataId: Long) {
        delegates.filterIsInstance<MedicalDataIdReceiver>().forEach {
            it.setMedicalDataId(medicalDataId)
        }
    }
}
