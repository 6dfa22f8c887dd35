/*
 * Rejects a shared family profile: setRelationId must come first, rejectSharedProfile shows
 * progress and registers the reject call, and onComplete and showError turn progress off.
 */
package profiles

import app.mvp.BaseSingleObservableRxPresenter
import app.mvp.subscribeFlowable as registerObservable
import app.rx.SubscriptionManager
import chat2.FamilyProfileApi
import kotlin.Unit

class RejectSharedProfilePresenterImpl<View : RejectSharedProfileView>(
    private val usecases: FamilyProfileApi,
    processor: SubscriptionManager
) :
    BaseSingleObservableRxPresenter<View, Unit>(processor), RejectSharedProfileContract<View> {

    /**
     * Stays -1 until setRelationId is called, and is sent unchanged.
     */
    private var relationId: Long = -1

    override fun showError(error: Throwable) {
        view?.onRejectSharedProfileProgress(false, error)
    }

    override fun subscribe2() {
        view?.onRejectSharedProfileProgress(true)
        // Reattaches to the call stored in observableId, showing progress again.
        resubscribe(observableId, this)
    }

    /**
     * The result carries no data; success is handled in onComplete.
     */
    override fun onNext(result: Unit) {

    }

    override fun rejectSharedProfile() {
        view?.onRejectSharedProfileProgress(true)
        observableId = registerObservable(usecases.rejectRelation(relationId), this)
    }

    override fun onComplete() {
        super.onComplete()
        view?.onRejectSharedProfileProgress(false)
    }

    override fun setRelationId(relationId: Long) {
        this.relationId = relationId
    }
}
