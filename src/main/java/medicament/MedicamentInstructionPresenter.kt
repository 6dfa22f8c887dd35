/*
 * Loads one medicament instruction by instructionId when the view is ready, showing a loader until
 * the result arrives or an error occurs; subscribe2 reattaches to the stored request id.
 */
package medicament

import app.mvp.BaseSingleObservableRxPresenter
import app.realm.cache.withIoSchedulers
import app.rx.SubscriptionManager
import me.ondoc.data.models.MedicamentInstructionModel
import me.ondoc.patient.data.PatientEndpoints

class MedicamentInstructionPresenter<View: MedicamentInstructionView>(
    private val endpoints: PatientEndpoints,
    processor: SubscriptionManager) : BaseSingleObservableRxPresenter<View, MedicamentInstructionModel>(processor), MedicamentInstructionContract<View> {

    /**
     * Must be set before viewIsReady; otherwise the request uses 0.
     */
    var instructionId = 0L

    override fun viewIsReady(isFirstStart: Boolean) {
        super.viewIsReady(isFirstStart)
        view?.showLoading(true)
        // A new request starts on every viewIsReady call, replacing the stored id.
        observableId = subscribe(endpoints.getMedicamentInstruction(instructionId)
                .withIoSchedulers(), this)
    }

    override fun showError(error: Throwable) {
        view?.showLoading(false)
    }

    override fun subscribe2() {
        subscribe(observableId, this)
    }

    override fun onNext(result: MedicamentInstructionModel) {
        view?.showInstruction(result)
        view?.showLoading(false)
    }
}
