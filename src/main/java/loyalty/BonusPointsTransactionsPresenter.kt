/*
 * Loads a loyalty program's bonus-point transactions page by page and gives the accumulated list
 * to the view. buildLoadRequest chooses its offset from the list it already holds and can limit
 * results to the last periodDays days. Its map step appends the page to the cached list or
 * replaces that list, then emits the page size. onLoadFinished reads the same cached list to fill
 * the view and to set the empty state.
 */
package loyalty

import io.reactivex.Flowable

import me.ondoc.data.models.BonusPointsTransaction
import me.ondoc.patient.data.PatientEndpoints

import org.joda.time.DateTime

import app.bootstrap.DependencyAccess
import app.datetime.DateTimeHelper
import app.mvp.FlowablePagedPresenter
import app.mvp.Loadable
import app.realm.cache.withIoSchedulers
import app.rx.SubscriptionManager

class BonusPointsTransactionsPresenter<View : TransactionsListView>(
        processor: SubscriptionManager
) : FlowablePagedPresenter<BonusPointsTransaction, View>(processor), Loadable<BonusPointsTransaction, View> {

    override fun getItems(): List<BonusPointsTransaction> = transactions

    private val endpoints: PatientEndpoints by lazy { DependencyAccess.getPatientEndpoints() }

    /**
     * Read on every request, so callers must set it before a load starts.
     */
    var programId = 1L

    var periodDays: Int? = null

    private var transactions = emptyList<BonusPointsTransaction>()

    override fun buildLoadRequest(isMore: Boolean): Flowable<Int> {
        // With 20 transactions held, a more-request asks from offset 20; a fresh load restarts at
        // 0 and later replaces the list.
        val offset = if (isMore) {
            transactions.size
        } else {
            0
        }

        // A null periodDays means no lower bound, so from is sent as null; with 30 the bound is
        // now minus 30 days, formatted as an ISO date-time.
        val pastDate = (periodDays?.let { DateTime.now().minusDays(it).toDate() })
        return endpoints
                .getBonusPointsTransactions(
                        loyaltyProgramId = programId,
                        offset = offset,
                        from = pastDate?.let(DateTimeHelper.instance::formatIsoDateTime)
                )
                .map { items ->
                    transactions = if (isMore) {
                        transactions + items
                    } else {
                        items
                    }

                    // Emits the size of this page only, not of the accumulated list.
                    items.size
                }
                .withIoSchedulers()
    }

    override fun onLoadFinished() {
        super.onLoadFinished()
        view?.setItems(transactions)
        view?.showEmptyView(transactions.isEmpty())
    }

}
