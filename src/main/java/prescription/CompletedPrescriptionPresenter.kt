/*
 * Lists completed medicine prescriptions with its own item mapping, and reloads the list from the
 * first page whenever the search query changes.
 */
package prescription

import app.mvp.Loadable
import app.rx.SubscriptionManager
import chat2.MedicineRepository2
import me.ondoc.data.wrappers.MedicinePrescriptionWrapperType
import me.ondoc.patient.data.models.vm.MedicinePrescriptionListViewModel

class CompletedPrescriptionPresenter<View : PrescriptionListView>(
    usecases: MedicineRepository2,
    processor: SubscriptionManager
) : PrescriptionListPresenter<View>(usecases, processor),
    Loadable<MedicinePrescriptionListViewModel, View> {

    private val prescriptionType = MedicinePrescriptionWrapperType.COMPLETED

    /**
     * Same walk as the base getItems but for the completed type; wrappers without a model are
     * skipped.
     */
    override fun getItems(): List<MedicinePrescriptionListViewModel> = mutableListOf<MedicinePrescriptionListViewModel>()
            .also { models ->
                wrappers.forEach {
                    it?.model?.let { model ->
                        if (getPrescriptionType() == MedicinePrescriptionWrapperType.COMPLETED) {
                            models.add(MedicinePrescriptionListViewModel(model, 9101))
                        }
                    }
                }
            }

    override fun getPrescriptionType(): MedicinePrescriptionWrapperType = prescriptionType

    fun refreshView() {
        // Does nothing when no view is bound, so a query change made while unbound triggers no
        // reload.
        view?.also {
            it.setRefreshEnabled(true)
            hasMore = true
            it.setHasMore(it.isEmpty())
            it.setHasMore(isHasMore())

            // The load tracked by observableId is reset before loading again without an offset, so
            // the list restarts from its first page.
            resetLoading(observableId)
            loadData(false)
        }
    }

    fun onQueryChanged(query: String) {
        val equalQueries = this.query == query
        this.query = query
        // An unchanged query, such as the same text entered again, triggers no reload.
        if (!equalQueries) {
            refreshView()
        }
    }

}
