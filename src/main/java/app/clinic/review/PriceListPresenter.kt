/*
 * ServiceSelectionPresenter exposes a PriceListPresenterImpl delegate for a PriceListView, built
 * on the given subscription manager; logout does nothing.
 */
package app.clinic.review

import app.clinic.ui3.PriceListPresenterImpl
import app.clinic.ui3.PriceListView
import app.mvp.ErrorHandlingPresenter
import app.rx.SubscriptionManager

class ServiceSelectionPresenter(processor: SubscriptionManager):
        ErrorHandlingPresenter<PriceListView>() {

    override fun performLogout() {}

    val listDelegate = PriceListPresenterImpl<PriceListView>(processor)
}
