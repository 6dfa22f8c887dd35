/*
 * Base presenter for deleting one indicator entry. setVeltaRoId stores the id, and onDelete shows
 * progress, subscribes to the subclass's createDeleteRequest and remembers the observableId.
 * subscribe2 reattaches to that id with progress on. onComplete clears progress, and showError
 * clears it and passes the error. Subclasses read veltaRoId, which stays -1 until it is set.
 */
package app.monitoring.indicators

import app.mvp.BaseSingleObservableRxPresenter
import app.mvp.subscribeFlowable
import app.rx.SubscriptionManager
import io.reactivex.Flowable

abstract class VeltaRoDeletePresenter<View: VeltaRoProgressView>(
        processor: SubscriptionManager
) : BaseSingleObservableRxPresenter<View, Unit>(processor), VeltaRoContract<View> {

    var veltaRoId = -1L
        private set

    override fun showError(error: Throwable) {
        view?.onDeleteVeltaRoProgress(false, error)
    }

    override fun subscribe2() {
        view?.onDeleteVeltaRoProgress(true)
        subscribe(observableId, this)
    }

    override fun onNext(result: Unit) {
    }

    /* contract */
    override fun onDelete() {
        view?.onDeleteVeltaRoProgress(true)
        observableId = subscribeFlowable(createDeleteRequest(), this)
    }

    override fun onComplete() {
        super.onComplete()
        view?.onDeleteVeltaRoProgress(false)
    }

    override fun setVeltaRoId(entryId: Long) {
        veltaRoId = entryId
    }

    /* local */
    abstract fun createDeleteRequest(): Flowable<Unit>

    override fun getTag(): String
            = super<VeltaRoContract>.getTag()

}
