/*
 * Loads the offer list for a paged screen and pushes it to the view when loading ends.
 * buildLoadRequest calls the offers endpoint and, on each response, replaces offers with a fixed
 * list. onLoadFinished then hands that list to the view and toggles the empty view.
 */
package loyalty

import app.mvp.FlowablePagedPresenter
import app.mvp.Loadable
import app.bootstrap.DependencyAccess
import ip.Lazies
import app.realm.cache.withIoSchedulers
import app.rx.SubscriptionManager
import io.reactivex.Flowable
import app.network3.CollectionUtils
import me.ondoc.patient.data.PatientEndpoints

class LoyaltyOfferListDelegate<View : LoyaltyOfferListView>(processor: SubscriptionManager) : FlowablePagedPresenter<LoyaltyOffer, View>(processor), Loadable<LoyaltyOffer, View> {

    /**
     * Empty until the first response arrives; only the load request replaces it.
     */
    var offers: List<LoyaltyOffer> = CollectionUtils.emptyList()
        private set

    override fun getItems(): List<LoyaltyOffer> = offers

    private val patientEndpoints: PatientEndpoints by Lazies.lazy(OfferEndpointsProvider)

    object OfferEndpointsProvider : Function0<PatientEndpoints> {
        override operator fun invoke(): PatientEndpoints {
            return DependencyAccess.patientEndpoints
        }
    }

    var page = 1L

    // The response is not read; a fixed set of sample offers is shown instead.
    override fun buildLoadRequest(withOffset: Boolean): Flowable<Int> {
        // The arguments are fixed, so withOffset has no effect and every load requests the same
        // page.
        val flowable = patientEndpoints.getLoyaltyOffers(1L, 0L)
        val flowable2 = flowable.map {
            offers = listOf(
                LoyaltyOffer().apply { text = "Кардио-чекап со\u00a0скидкой 50%" },
                LoyaltyOffer().apply { text = "Консультация\nврача-отоларинголога за\u00a010 000 баллов" },
                LoyaltyOffer().apply { text = "Предупредите диабет: обследование и\u00a0консультация" }
            )
            // The emitted count is always 1, whatever the list size.
            1
        }
        return flowable2.withIoSchedulers()
    }

    override fun onLoadFinished() {
        super.onLoadFinished()
        val items = offers
        getView()?.setItems(items)
        val size = offers.size
        // If the request never emitted, offers is still empty and the empty view shows.
        val isEmpty = size == 0
        getView()?.showEmptyView(isEmpty)
    }
}
