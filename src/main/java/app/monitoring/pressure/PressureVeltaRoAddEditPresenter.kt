package app.monitoring.pressure

import app.monitoring.VeltaRoAddEditView
import app.mvp.ErrorHandlingPresenter
import app.rx.SubscriptionManager
import chat2.PatientClinicsApi
import pressure.DeletePressurePresenter
import pressure.PressureEditPresenter

/**
 * Presenter of the blood pressure add/edit screen: saving through one delegate, deleting through
 * the other; both get the id of the reading.
 */
class PressureVeltaRoAddEditPresenter(
    settingsStore: PatientClinicsApi,
    sessionStore: SubscriptionManager
) : ErrorHandlingPresenter<PressureVeltaRoAddEditFragment>(), VeltaRoAddEditView<PressureVeltaRoAddEditFragment> {

    override val veltaRoAddEditDelegate = PressureEditPresenter<PressureVeltaRoAddEditFragment>(settingsStore, sessionStore)

    override val deleteVeltaRoDelegate = DeletePressurePresenter<PressureVeltaRoAddEditFragment>(settingsStore, sessionStore)

    override fun setVeltaRoId(entryId: Long) {
        veltaRoAddEditDelegate.setVeltaRoId(entryId)
        deleteVeltaRoDelegate.setVeltaRoId(entryId)
    }
}
