/*
 * Confirms a shared family profile: setRelationId must come first, acceptSharedProfile shows
 * progress and registers the confirm call, and onComplete and showError turn progress off.
 */
package profiles

import app.mvp.BaseSingleObservableRxPresenter
import app.mvp.subscribeFlowable as registerObservable
import app.rx.SubscriptionManager
import chat2.FamilyProfileApi
import kotlin.Unit

class AcceptSharedProfilePresenterImpl<View : AcceptSharedProfileView>(
    private val usecases: FamilyProfileApi,
    processor: SubscriptionManager
) :
    BaseSingleObservableRxPresenter<View, Unit>(processor), AcceptSharedProfileContract<View> {

    /**
     * Stays -1 until setRelationId is called, and is sent unchanged.
     */
    private var relationId: Long = -1

    override fun showError(error: Throwable) {
        view?.onAcceptSharedProfileProgress(false, error)
    }

    override fun subscribe2() {
        view?.onAcceptSharedProfileProgress(true)
        // Reattaches to the call stored in observableId, showing progress again.
        resubscribe(observableId, this)
    }

    /**
     * The result carries no data; success is handled in onComplete.
     */
    override fun onNext(result: Unit) {

    }

    override fun acceptSharedProfile() {
        view?.onAcceptSharedProfileProgress(true)
        observableId = registerObservable(usecases.confirmFamilyRelation(relationId), this)
    }

    override fun onComplete() {
        super.onComplete()
        view?.onAcceptSharedProfileProgress(false)
    }

    override fun setRelationId(relationId: Long) {
        this.relationId = relationId
    }
}
