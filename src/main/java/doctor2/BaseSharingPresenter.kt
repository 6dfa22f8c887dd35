/*
 * Drives a single sharing request for a doctor view: loadSharing starts the flow that the subclass
 * builds in createSharingFlow and stores its id, and subscribe2 reattaches to that same id. The
 * view's progress is switched on before each start or reattach, and off on completion or on error,
 * with the error passed along.
 */
package doctor2

import app.mvp.BaseSingleObservableRxPresenter
import app.rx.SubscriptionManager
import io.reactivex.Flowable

abstract class BaseSharingPresenter<View: DoctorSharingFullView>(
    processor: SubscriptionManager): BaseSingleObservableRxPresenter<View, Unit>(processor), DoctorProfileContract<View> {

    private var inProgress = false

    protected var sharingId = -1L

    override fun showError(error: Throwable) {
        inProgress = false
        view?.onResetSharingProgress(false, error)
    }

    final override fun subscribe2() {
        view?.onResetSharingProgress(true)
        subscribe(observableId, this)
    }

    abstract fun createSharingFlow(id: Long?): Flowable<Unit>

    override fun onNext(result: Unit) {

    }

    fun loadSharing(id: Long?) {
        view?.onResetSharingProgress(true)
        observableId = startObservable(createSharingFlow(id), this)
    }

    override fun onComplete() {
        super.onComplete()
        view?.onResetSharingProgress(false)
    }
}
