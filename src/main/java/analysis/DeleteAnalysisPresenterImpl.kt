/*
 * Deletes one analysis through PatientClinicsApi, using the id passed to setMedicalDataId.
 * showDeleteProgress tracks the request: true on start or re-subscription, false on completion,
 * and false with the error on failure.
 */
package analysis

import app.mvp.BaseSingleObservableRxPresenter
import app.mvp.request
import app.rx.SubscriptionManager
import chat2.PatientClinicsApi

class DeleteAnalysisPresenterImpl<View : DeleteAnalysisView>(
        private val usecases: PatientClinicsApi,
        processor: SubscriptionManager
) : BaseSingleObservableRxPresenter<View, Unit>(processor), DeleteAnalysisPresenter<View> {

    private var analysisId: Long = -1L

    override fun showError(error: Throwable) {
        view?.showDeleteProgress(false, error)
    }

    override fun subscribe2() {
        view?.showDeleteProgress(true)
        subscribe(observableId, this)
    }

    override fun onNext(result: Unit) { }

    override fun onComplete() {
        super.onComplete()
        view?.showDeleteProgress(false)
    }

    override fun setMedicalDataId(medicalDataId: Long) {
        this.analysisId = medicalDataId
    }

    /**
     * Needs setMedicalDataId to have run first, since analysisId is read when the request is
     * built.
     */
    fun deleteAnalysis() {
        view?.showDeleteProgress(true)
        addSubscription(request(usecases.deleteAnalysis(analysisId), this))
    }
}
