/*
 * Sends the DralaZo request through the patient endpoints and reports it to the view.
 * requestDralaZo subscribes on IO schedulers and then signals load start. Each response body maps
 * to an empty model, and onNext tells the view that the request succeeded and that loading is
 * complete.
 */
package dralazo

import app.realm.cache.mapResponseBody
import app.realm.cache.withIoSchedulers
import me.ondoc.data.models.RxEmpty
import me.ondoc.patient.data.PatientEndpoints
import app.mvp.BaseLoadPresenter
import app.rx.SubscriptionManager

class DralaZoPresenter<View : DralaZoView>(
    private val endpoints: PatientEndpoints,
    processor: SubscriptionManager
) : BaseLoadPresenter<View, RxEmpty>(processor), DralaZoContract<View> {

    override fun onNext(result: RxEmpty) {
        view?.onDralaZoRequested()
        view?.onLoadComplete()
    }

    fun requestDralaZo() {
        subscribe(
            endpoints.requestDralaZo()
                .mapResponseBody { RxEmpty() }
                .withIoSchedulers(),
            this
        )

        view?.onLoadStart()
    }
}
