/*
 * Loads analysis statuses page by page, 20 at a time, and shows the growing list in the view.
 * viewIsReady starts a fresh load from offset 0. A later loadData(true) asks for the next page at
 * the current offset. onNext appends each page to the kept list, gives the whole list to the view
 * and moves the offset on.
 */
package analysis2

import app.mvp.BaseLoadPresenter
import app.mvp.subscribeTo
import app.rx.SubscriptionManager
import me.ondoc.data.models.AnalysisStatusModel
import me.ondoc.patient.data.EmcPatientCustomEndpoints

class AnalysisListPresenter<View : AnalysisListView>(
        processor: SubscriptionManager,
        private val endpoints: EmcPatientCustomEndpoints
) : BaseLoadPresenter<View, List<AnalysisStatusModel>>(processor), AnalysisListContract<View> {

    /**
     * Holds every page received since the last reset, in the order the pages arrived.
     */
    private val analysisItems = mutableListOf<AnalysisStatusModel>()
    private var offset = 0

    override fun onNext(result: List<AnalysisStatusModel>) {
        analysisItems.addAll(result)
        view?.setItems(analysisItems)

        // Next page starts after the page size, not after the number of received items
        offset += 20
    }

    override fun getTag(): String = super<AnalysisListContract>.getTag()

    override fun loadData(withOffset: Boolean) {
        // A non-offset load drops earlier pages and starts again at 0, so the list does not hold
        // the same item twice.
        if (!withOffset) {
            analysisItems.clear()
            offset = 0
        }

        addDisposable(subscribeTo(endpoints.getAnalysisStatus(offset, 20), this))
    }

    override fun viewIsReady(isFirstStart: Boolean) {
        super.viewIsReady(isFirstStart)

        loadData(false)
    }
}
