/*
 * Deletes the treatment plan for one medical data id and reports progress to the view.
 * setMedicalDataId must run before deleteTreatmentPlan, because the id is read when the removal
 * stream is built and otherwise stays at -1. subscribe turns progress on and then passes the
 * stored observableId to resubscribe. Completion and errors both end progress; only errors carry a
 * Throwable.
 */
package treatmentplan2

import app.mvp.BaseSingleObservableRxPresenter
import app.mvp.subscribeAndGetId
import app.rx.SubscriptionManager
import chat2.TreatmentPlanRepository

class DeleteTreatmentPlanPresenter<View : DeleteTreatmentPlanView>(
        private val usecases: TreatmentPlanRepository,
        uiProcessor: SubscriptionManager
) : BaseSingleObservableRxPresenter<View, Unit>(uiProcessor), TreatmentPlanContract<View> {

    private var medicalDataId: Long = -1

    override fun setMedicalDataId(medicalDataId: Long) {
        this.medicalDataId = medicalDataId
    }

    fun deleteTreatmentPlan() {
        view?.onDeleteTreatmentPlanProgress(isInProgress = true)
        observableId = subscribeAndGetId(
            usecases.removeTreatmentPlan(medicalDataId),
            this
        )
    }

    override fun subscribe() {
        view?.onDeleteTreatmentPlanProgress(isInProgress = true)
        resubscribe(observableId, this)
    }

    /**
     * Removal emits no data, so the outcome is reported only from onComplete or showError.
     */
    override fun onNext(result: Unit) {}

    override fun onComplete() {
        super.onComplete()
        view?.onDeleteTreatmentPlanProgress(isInProgress = false)
    }

    override fun showError(error: Throwable) {
        view?.onDeleteTreatmentPlanProgress(isInProgress = false, error = error)
    }
}
