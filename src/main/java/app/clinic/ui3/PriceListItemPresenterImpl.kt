/*
 * Loads the entries of one section of a clinic's price list page by page, with an optional search
 * query. onNext appends each page to items, and the size of items is the offset sent with the next
 * request. onComplete then pushes the whole accumulated list to the view. setClinicId only stores
 * the id while setParentId starts the load, so the clinic must be set first.
 */
package app.clinic.ui3

import app.bootstrap.DependencyAccess
import app.mvp.BaseSingleObservableRxPresenter
import app.realm.cache.withIoSchedulers
import app.rx.SubscriptionManager
import me.ondoc.data.models.PriceListItemModel
import me.ondoc.patient.data.PatientEndpoints

class PriceListItemPresenterImpl<View : PriceListItemView>(
    processor: SubscriptionManager
) : BaseSingleObservableRxPresenter<View, List<PriceListItemModel>>(processor),
    PriceListItemPresenter<View> {

    private var searchQuery: String? = null
    private var items: List<PriceListItemModel>? = null
    private var clinicId: Long = -1
    private var parentId: Long = -1

    private var endpoints: PatientEndpoints = DependencyAccess.patientEndpoints

    /**
     * Appends each emitted page: with 20 items held and a page of 10, items becomes 30.
     */
    override fun onNext(result: List<PriceListItemModel>) {
        items = when {
            items.isNullOrEmpty() -> result
            else -> items!! + result
        }
    }

    fun setParentId(id: Long) {
        parentId = id
        loadData()
    }

    override fun loadData(withOffset: Boolean) {
        processor.clearId(observableId)
        view?.showProgress(true)
        // A fresh load empties items, so the offset sent is 0; a paging load sends the current
        // count, for example 30.
        if (!withOffset) items = emptyList()
        addSubscription(
            subscribe(
                endpoints.getClinicPriceListForSection(clinicId, parentId, items?.size ?: 0, searchQuery)
                    .withIoSchedulers(),
                this
            )
        )
    }

    override fun onComplete() {
        super.onComplete()
        view?.showProgress(false)
        view?.setItems(items!!)
        view?.onLoadComplete()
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
    }

    override fun subscribe2() {
        resubscribe(observableId, this)
    }

}
