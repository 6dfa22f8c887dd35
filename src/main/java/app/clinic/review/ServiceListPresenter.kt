/*
 * Exposes a PriceListItemPresenterImpl delegate for a PriceListItemView, built on the given
 * subscription manager; logout does nothing.
 */
package app.clinic.review

import app.clinic.ui3.PriceListItemPresenterImpl
import app.clinic.ui3.PriceListItemView
import app.mvp.ErrorHandlingPresenter
import app.rx.SubscriptionManager

class ServiceListPresenter(processor: SubscriptionManager) : ErrorHandlingPresenter<PriceListItemView>() {

    override fun performLogout() {}
    val listDelegate = PriceListItemPresenterImpl<PriceListItemView>(processor)

}
