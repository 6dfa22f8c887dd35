/*
 * Loads and shows the indicators of one analysis. setMedicalDataId must run before viewIsReady,
 * because subscribe builds the Flowable from the id held at that moment. The chain reads the
 * indicators from Realm on the io scheduler and renumbers them with IndicatorsIdAssigner. It
 * delivers the list on the main thread to onNext, which passes it to the view. cancel drops the
 * subscription by the id that subscribe stored.
 */
package garnezo.analysis

import app.mvp.BaseSingleObservableRxPresenter
import app.mvp.observe
import app.rx.SubscriptionManager
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import me.ondoc.data.models.AnalysisIndicatorDetailsModel

class AnalysisIndicatorsPresenter<View : AnalysisIndicatorsView>(processor: SubscriptionManager) :
    BaseSingleObservableRxPresenter<View, List<AnalysisIndicatorDetailsModel>>(processor),
    AnalysisContract<View> {

    /**
     * Stays -1 until setMedicalDataId is called; subscribing earlier queries Realm with -1.
     */
    private var medicalDataId: Long = -1L

    fun createFlowable(): Flowable<List<AnalysisIndicatorDetailsModel>> {
        // Flowable.just captures the id when createFlowable is called, so a later setMedicalDataId
        // has no effect on a running subscription.
        return Flowable.just(medicalDataId)
            .map(IndicatorsLoader)
            .flatMap { IndicatorsIdAssigner(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun onNext(result: List<AnalysisIndicatorDetailsModel>) {
        view?.showIndicators(result)
    }

    override fun showError(error: Throwable) {
    }

    fun cancel() {
        unsubscribe(getObservableId())
    }

    override fun subscribe() {
        // The stored observable id is the handle that cancel uses to unsubscribe.
        setObservableId(observe(createFlowable(), this))
    }

    override fun setMedicalDataId(medicalDataId: Long) {
        this.medicalDataId = medicalDataId
    }

    override fun viewIsReady(isFirstStart: Boolean) {
        super.viewIsReady(isFirstStart)
        subscribe()
    }
}
