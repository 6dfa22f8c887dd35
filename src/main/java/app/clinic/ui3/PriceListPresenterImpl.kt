/*
 * Loads the sections of a clinic's price list page by page, filtered by an optional search query,
 * and accumulates them for the view. onNext appends each page, and the size of the list is the
 * offset for the next request. onComplete shows the whole list and hides progress. setClinicId
 * starts a fresh load straight away, and onSearch restarts from offset 0.
 */
package app.clinic.ui3

import app.bootstrap.DependencyAccess
import app.mvp.BaseSingleObservableRxPresenter
import app.realm.cache.withIoSchedulers
import app.rx.SubscriptionManager
import me.ondoc.data.models.PriceListModel
import me.ondoc.patient.data.PatientEndpoints

class PriceListPresenterImpl<View : PriceListView>(
    processor: SubscriptionManager
) : BaseSingleObservableRxPresenter<View, List<PriceListModel>>(processor),
    PriceListPresenter<View> {

    private var searchQuery: String? = null
    private var items: List<PriceListModel>? = null
    private var clinicId: Long = -1

    private var endpoints: PatientEndpoints = DependencyAccess.patientEndpoints

    override fun onNext(result: List<PriceListModel>) {
        items = when {
            items.isNullOrEmpty() -> result
            else -> items!! + result
        }
    }

    override fun loadData(withOffset: Boolean) {
        processor.clearId(observableId)
        view?.showProgress(true)
        // The offset is read after this reset: 0 for a new load, or the count already held, such
        // as 40, when paging.
        if (!withOffset) items = emptyList()
        addSubscription(
            subscribe(
                endpoints.getClinicPriceListSections(clinicId, items?.size ?: 0, searchQuery).withIoSchedulers(),
                this
            )
        )
    }

    override fun onComplete() {
        super.onComplete()
        view?.setItems(items!!)
        view?.showProgress(false)
    }

    override fun showError(error: Throwable) {
        view?.showLoadError(error)
    }

    override fun onSearch(query: String) {
        processor.clearId(observableId)
        searchQuery = query.takeIf(String::isNotEmpty)
        loadData(withOffset = false)
    }

    override fun setClinicId(clinicId: Long) {
        this.clinicId = clinicId
        loadData()
    }

    override fun subscribe2() {
        resubscribe(observableId, this)
    }

}
