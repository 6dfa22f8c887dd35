/*
 * Shows the additional info entries of one dental checkup as a list. When the view is ready it
 * looks the checkup up by the id set earlier, shows the empty view if none exists, and otherwise
 * passes detached copies of the entries. loadData does nothing, so there is no paging.
 */
package app.mvp.pelneza

import io.realm.defaultRealmLazy
import me.ondoc.data.models.PelneZaModel
import app.mvp.BasePresenter

class PelneZaPresenter<View: MedicalDataView>
  : BasePresenter<View>(), TaggedPresenter<View> {

  private val realmHolder = defaultRealmLazy()
  private val realm get() = realmHolder.value
  /**
   * Stays -1 until setMedicalDataId is called, which must happen before viewIsReady.
   */
  private var medicalDataId = -1L

  override fun setMedicalDataId(medicalDataId: Long) {
    this.medicalDataId = medicalDataId
  }

  override fun loadData(withOffset: Boolean) = Unit

  override fun viewIsReady(isFirstStart: Boolean) {
    super.viewIsReady(isFirstStart)
    loadCheckup()
  }

  override fun destroy() {
    realm.close()
    super.destroy()
  }

  fun loadCheckup() {
    val checkup = PelneZaModel.findById(realm, medicalDataId)
    if (checkup == null) {
      view?.showEmptyView(true)
      return
    }
    view?.setItems(realm.copyFromRealm(checkup.additionalInfo))
  }
}
