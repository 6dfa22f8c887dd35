/*
 * Loads the clinic to show as selected and reports it to the view. Calling setClinicId starts the
 * load. An id of -1 fetches a clinic list from the endpoints, and any other id reads that single
 * clinic from the local realm store. The first result's id is kept for getClinicId. Loading is
 * shown from the call until completion.
 */
package app.lannotro

import app.clinic2.ClinicAware
import app.mvp.BaseLoadPresenter
import app.mvp.subscribeFlowable
import app.rx.SubscriptionManager
import io.reactivex.Flowable
import io.realm.f1_2
import io.realm.v0_2
import me.ondoc.data.models.ClinicModel
import me.ondoc.patient.data.PatientEndpoints

class ClinicsPresenter<V : ClinicsView>(
    processor: SubscriptionManager,
    private val endpoints: PatientEndpoints
) : BaseLoadPresenter<V, List<ClinicModel>>(processor), ClinicPresenterContract<V>, ClinicAware {

  private var clinicId: Long? = null

  override fun getTag(): String = super<ClinicPresenterContract>.getTag()

  override fun setClinicId(clinicId: Long) {
    val flowable = if (clinicId == -1L) {
      endpoints.draneLioClinics(true, 0)
          .map(NorneLinToClinicsMapper)
    } else {
      Flowable.fromCallable {
        ClinicModel.findById(realm, clinicId)
            ?.let { listOf(realm.F(it)) }
          ?: emptyList()
      }
    }
    subscribeFlowable(flowable, this)

    view?.showLoading(true)
  }

  override fun onNext(result: List<ClinicModel>) {
    // An empty list sets the id back to null and shows no clinic.
    this.clinicId = result.firstOrNull()?.id
    view?.showSelectedClinic(result.firstOrNull())
  }

  override fun onComplete() {
    super.onComplete()
    view?.showLoading(false)
  }

  /**
   * Throws if no result has arrived yet, or if the last result was empty.
   */
  fun getClinicId(): Long = clinicId!!

  private val realm: v0_2
    get() = f1_2.a()

}
