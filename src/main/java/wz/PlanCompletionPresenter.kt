/*
 * Sends a completion flag for one medical record to the repository and reports progress to the
 * view. Progress goes to true when a request starts or the observable is re-subscribed, and back
 * to false on completion or with the error. setMedicalDataId must come before completePlan,
 * otherwise -1 is sent as the id.
 */
package wz

import chat2.TreatmentPlanRepository
import app.mvp.BaseSingleObservableRxPresenter
import app.rx.SubscriptionManager

class PlanCompletionPresenter<View : PlanCompletionView>(
  private val usecases: TreatmentPlanRepository,
  processor: SubscriptionManager
) : BaseSingleObservableRxPresenter<View, Unit>(processor),
  PlanCompletionContract<View> {
  // -1 until a record id is set
  private var medicalDataId: Long = -1L

  override fun showError(error: Throwable) {
    getView()?.onTreatmentPlanCompletionProgress(false, error)
  }

  /**
   * Re-attaches to the observable under this presenter's id, so a request already running keeps
   * its progress shown.
   */
  override fun subscribe2() {
    getView()?.onTreatmentPlanCompletionProgress(true, null)
    subscribeObservable(getObservableId(), this)
  }

  fun completePlan(isCompleted: Boolean) {
    getView()?.onTreatmentPlanCompletionProgress(true, null)
    addSubscription(usecases.completeTreatmentPlan(medicalDataId, isCompleted).subscribeSingle(this))
  }

  override fun onNext(result: Unit) {
  }

  /**
   * The result is Unit and onNext ignores it, so only completion clears the progress state.
   */
  override fun onComplete() {
    super.onComplete()
    getView()?.onTreatmentPlanCompletionProgress(false, null)
  }

  override fun setMedicalDataId(medicalDataId: Long) {
    this.medicalDataId = medicalDataId
  }
}
