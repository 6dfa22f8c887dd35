/*
 * Builds a request from form fields, the stored clinic id and symptom ids, then sends it through
 * the endpoints. It tells the view when the request is created or when it fails. setClinicId must
 * be called before submitRequest, and every symptom id must be a key of idToSymptomMap.
 */
package app.lannotro

import app.clinic2.ClinicAware
import app.mvp.BaseLoadPresenter
import app.mvp.subscribeFlowable
import app.realm.cache.mapResponseBody
import app.realm.cache.withIoSchedulers
import app.rx.SubscriptionManager
import me.ondoc.data.models.DoctorDraneLioRequest
import me.ondoc.data.models.Symptoms
import me.ondoc.patient.data.PatientEndpoints

class DraneLioRequestPresenter<V : DraneLioRequestView>(
    processor: SubscriptionManager,
    private val endpoints: PatientEndpoints,
    private val idToSymptomMap: Map<Int, Symptoms>
) : BaseLoadPresenter<V, DoctorDraneLioRequest>(processor), TagProvider<V>, ClinicAware {

  private var clinicId: Long? = null

  /**
   * Passed as the request's id; it stays null unless a caller assigns it.
   */
  var requestId: Long? = null

  var pendingNote: String = ""

  override fun getTag(): String = super<TagProvider>.getTag()

  /**
   * Sends load errors to the view's own error callback.
   */
  override fun showError(error: Throwable) {
    view?.showError(error)
  }

  override fun onNext(result: DoctorDraneLioRequest) {
    view?.showRequestCreated(result)
  }

  fun submitRequest(
      address: String,
      building: String,
      flat: String,
      comment: String,
      symptomsIds: List<Int>
  ) {
    view?.setSubmitEnabled(false)
    // Throws NullPointerException if setClinicId was never called or a symptom id has no entry in
    // idToSymptomMap.
    val draneLioRequest = DoctorDraneLioRequest(
        requestId,
        address,
        building,
        flat,
        comment,
        clinicId!!,
        symptomsIds.map { idToSymptomMap[it]!! }
    )

    // The lambda hands back the locally built request instead of reading anything from the reply.
    subscribeFlowable(endpoints.createDraneLioRequest(draneLioRequest).mapResponseBody { draneLioRequest }.withIoSchedulers(), this)
  }

  override fun setClinicId(clinicId: Long) {
    this.clinicId = clinicId
  }
}
