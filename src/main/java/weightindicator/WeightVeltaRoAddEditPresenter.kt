package weightindicator

import app.monitoring.VeltaRoAddEditView
import app.mvp.ErrorHandlingPresenter
import app.rx.SubscriptionManager
import chat2.PatientClinicsApi
import ui.weightmonitor.DeleteWeightPresenter
import ui.weightmonitor.WeightMonitoringPresenter

/**
 * Presenter of the weight add/edit screen: saving through one delegate, deleting through the
 * other; both get the id of the entry.
 */
class WeightVeltaRoAddEditPresenter(
    settingsStore: PatientClinicsApi,
    sessionStore: SubscriptionManager
) : ErrorHandlingPresenter<WeightVeltaRoAddEditFragment>(), VeltaRoAddEditView<WeightVeltaRoAddEditFragment> {

    override val veltaRoAddEditDelegate = WeightMonitoringPresenter<WeightVeltaRoAddEditFragment>(settingsStore, sessionStore)

    override val deleteVeltaRoDelegate = DeleteWeightPresenter<WeightVeltaRoAddEditFragment>(settingsStore, sessionStore)

    override fun setVeltaRoId(entryId: Long) {
        veltaRoAddEditDelegate.setVeltaRoId(entryId)
        deleteVeltaRoDelegate.setVeltaRoId(entryId)
    }
}
