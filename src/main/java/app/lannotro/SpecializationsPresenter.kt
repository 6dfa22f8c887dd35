/*
 * Loads the specializations for a clinic and lets the view filter them by name. setClinicId must
 * run before the first load, which viewIsReady starts on first start. Each result replaces the
 * cached list. Filtering reads only that cache and never requests again.
 */
package app.lannotro

import app.clinic2.ClinicAware
import app.mvp.BaseLoadPresenter
import app.mvp.subscribeFlowable
import app.rx.SubscriptionManager
import me.ondoc.data.models.SpecializationModel
import me.ondoc.patient.data.PatientEndpoints

class SpecializationsPresenter<V : SpecializationsView>(
    processor: SubscriptionManager,
    private val endpoints: PatientEndpoints
) : BaseLoadPresenter<V, List<SpecializationModel>>(processor), SpecializationListView<V>, ClinicAware {

  private var clinicId: Long? = null

  private var specializations: List<SpecializationModel> = emptyList()

  override fun getTag(): String = super<SpecializationListView>.getTag()

  override fun loadData(withOffset: Boolean) {
    // Throws if setClinicId was never called. withOffset is ignored, so every load fetches the
    // full list.
    val flowable = endpoints.getDraneLioSpecializations(clinicId!!).map(DraneLioSpecializationsMapper)
    subscribeFlowable(flowable, this)
  }

  override fun onNext(result: List<SpecializationModel>) {
    this.specializations = result
    view?.setItems(result)
  }

  fun filterSpecializations(query: String) {
    // Filters the already loaded specializations by name, ignoring case
    if (specializations.isEmpty()) return

    // For example, the query "card" matches "Cardiology". An empty query matches every item and
    // restores the full list.
    val filteredSpecializations = specializations.filter {
      it.name.lowercase().contains(query.lowercase())
    }

    view?.setItems(filteredSpecializations)
  }

  override fun setClinicId(clinicId: Long) {
    this.clinicId = clinicId
  }

  override fun viewIsReady(isFirstStart: Boolean) {
    super.viewIsReady(isFirstStart)
    if (isFirstStart) {
      loadData(false)
    }
  }

}
