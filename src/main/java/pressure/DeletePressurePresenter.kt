package pressure

import app.monitoring.indicators.VeltaRoDeletePresenter
import app.monitoring.indicators.VeltaRoProgressView
import app.rx.SubscriptionManager
import chat2.PressureApi
import io.reactivex.Flowable

class DeletePressurePresenter<View : VeltaRoProgressView>(private val usecases: PressureApi,
                                                                     processor: SubscriptionManager) :
        VeltaRoDeletePresenter<View>(processor) {

    /**
     * Deletes the entry under veltaRoId. The flow emits Unit, so callers get no data
     * back.
     */
    override fun createDeleteRequest(): Flowable<Unit> {
        return usecases.deletePressure(veltaRoId)
    }
}
