/*
 * Sends a single request that completes a plan by id; its result carries no data.
 */
package treatmentplan3

import app.mvp.BaseLoadPresenter
import app.mvp.subscribeSingle
import app.rx.SubscriptionManager
import chat2.PatientClinicsApi

class CompleteTreatmentPlanPresenter(
        private val usecases: PatientClinicsApi,
        processor: SubscriptionManager): BaseLoadPresenter<TreatmentPlanCompleteView, Unit>(processor),
        TreatmentPlanCompleteContract<TreatmentPlanCompleteView> {

    /**
     * After the base error handling, the view is still told the plan is completed, so it gets that
     * callback even when the request fails.
     */
    override fun showError(error: Throwable) {
        super.showError(error)
        view?.onPlanCompleted()
    }

    fun completePlan(id: Long) {
        observableId = subscribeSingle(usecases.completeTreatmentPlan(id, true), this)
    }

    override fun onNext(t: Unit) { }

}
