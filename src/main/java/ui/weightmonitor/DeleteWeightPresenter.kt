package ui.weightmonitor

import app.monitoring.indicators.VeltaRoDeletePresenter
import app.monitoring.indicators.VeltaRoProgressView
import app.rx.SubscriptionManager
import chat2.WeightRepository2
import io.reactivex.Flowable

class DeleteWeightPresenter<V : VeltaRoProgressView>(
    private val usecases: WeightRepository2,
    processor: SubscriptionManager)
    : VeltaRoDeletePresenter<V>(processor) {

    /**
     * Deletes the weight entry whose id the base presenter holds in veltaRoId.
     */
    override fun createDeleteRequest(): Flowable<Unit> {
        return usecases.deleteWeight(veltaRoId)
    }
}
