/*
 * Marks a payment method as primary on the server and, once that succeeds, shows the same method
 * as selected. Loading is shown while the request runs and hidden on either result or error.
 */
package app.payment4

import app.mvp.BaseSingleObservableRxPresenter
import app.realm.cache.mapResponseBody
import app.rx.SubscriptionManager
import me.ondoc.patient.data.PatientEndpoints
import patient.payment.ui.PaymentCardSelectionView
import patient.payment.ui.PaymentStatusView
import billing.PaymentMethod

class PrimaryCardPresenter<View : PaymentCardSelectionView>(
    private val endpoints: PatientEndpoints,
    processor: SubscriptionManager
) :
    BaseSingleObservableRxPresenter<View, PaymentMethod>(processor), PaymentStatusView<View> {
    override fun getTag(): String
        = super<PaymentStatusView>.getTag()

    /**
     * Errors only hide the loading indicator; the error itself is not passed to the view.
     */
    override fun showError(error: Throwable) {
        view?.showLoading(false)
    }

    override fun subscribe2() {
        view?.showLoading(true)
        subscribe(observableId, this)
    }

    @Override
    override fun onNext(result: PaymentMethod) {
        view?.showSelectedCard(result)
        view?.showLoading(false)
    }

    fun markCardAsPrimary(method: PaymentMethod) {
        view?.showLoading(true)
        observableId = subscribe(
            endpoints.markCardAsPrimary(
                method.id
            ).mapResponseBody(
                MarkPrimaryFunction(method)
            ), this
        )
    }

    /**
     * Ignores the Unit body and returns the captured method, so the view receives the object
     * passed to markCardAsPrimary, not data from the server.
     */
    internal class MarkPrimaryFunction(private val method: PaymentMethod) :
        (Unit) -> PaymentMethod {
        override fun invoke(unit: Unit): PaymentMethod {
            return method
        }
    }
}
