/*
 * Deletes one consultation by the id received through setMedicalDataId, which defaults to -1.
 * deleteConsultation turns progress on and subscribes this presenter to the delete call.
 * onComplete then turns progress off, while showError passes the failure to the view. subscribe2
 * shows progress again and re-attaches to the tracked observable.
 */
package app.consultation

import app.mvp.BaseSingleObservableRxPresenter
import app.mvp.subscribeTo
import app.rx.SubscriptionManager
import chat2.FileUploadHost
import kotlin.Unit

class DeleteConsultationPresenter<View : DeleteConsultationView>(
  private val usecases: FileUploadHost,
  processor: SubscriptionManager
) : BaseSingleObservableRxPresenter<View, Unit>(processor), DeleteConsultationPresenterContract<View>{

  private var medicalDataId: Long = -1L
  override fun setMedicalDataId(id: Long) { medicalDataId = id }

  override fun showError(error: Throwable) {
    view?.onDeleteConsultationProgress(false, error)
  }

  override fun subscribe2() {
    view?.onDeleteConsultationProgress(true)
    subscribeWith(observableId, this)
  }

  /**
   * The result is Unit and is ignored; onComplete ends the operation.
   */
  override fun onNext(result: Unit) {
  }

  override fun getTag(): String = super<DeleteConsultationPresenterContract>.getTag()

  override fun onComplete() {
    super.onComplete()
    view?.onDeleteConsultationProgress(false)
  }

  fun deleteConsultation() {
    view?.onDeleteConsultationProgress(true)
    addSubscription(subscribeTo(usecases.deleteConsultation(consultationId = medicalDataId), this))
  }
}
