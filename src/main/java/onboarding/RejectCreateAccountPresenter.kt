/*
 * Revokes a relation by id through FamilyProfileApi and shows progress until the request fails or
 * completes. subscribe2 passes the saved observableId to resumeObservable, so a view that attaches
 * again sees the running request.
 */
package onboarding

import app.mvp.BaseSingleObservableRxPresenter
import app.rx.SubscriptionManager
import chat2.FamilyProfileApi

class RejectCreateAccountPresenter<View : RejectCreateAccountView>(private val usecases: FamilyProfileApi,
                                                                   processor: SubscriptionManager)
    : BaseSingleObservableRxPresenter<View, Unit>(processor), TaggedRelationView<View> {

    override fun showError(error: Throwable) {
        view?.showRejectCreateAccountProgress(false, error)
    }

    override fun subscribe2() {
        view?.showRejectCreateAccountProgress(true)
        resumeObservable(observableId, this)
    }

    /**
     * The request yields Unit, so there is nothing to read here, and completion alone ends
     * progress.
     */
    override fun onNext(result: Unit) {
    }

    fun removeRelation(relationId: Long) {
        view?.showRejectCreateAccountProgress(true)
        observableId = startObservable(usecases.revokeRelation(relationId), this)
    }

    override fun onComplete() {
        super.onComplete()
        view?.showRejectCreateAccountProgress(false)
    }
}
