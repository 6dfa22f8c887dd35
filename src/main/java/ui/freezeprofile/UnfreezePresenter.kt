/*
 * Unfreezes a family profile: unfreezeProfile shows progress and subscribes to the API call,
 * subscribe reattaches to the observable under observableId, and progress ends in onComplete, or
 * in showError together with the error.
 */
package ui.freezeprofile

import app.mvp.BaseSingleObservableRxPresenter
import app.mvp.subscribeTo
import app.rx.SubscriptionManager
import chat2.FamilyProfileApi

class UnfreezePresenter<View : UnfreezeProfileView>(
        private val usecases: FamilyProfileApi,
        processor: SubscriptionManager)
    : BaseSingleObservableRxPresenter<View, Unit>(processor), UnfreezeProfileContract<View> {

    public override fun getTag(): String {
        return super<UnfreezeProfileContract>.getTag()
    }

    override fun showError(error: Throwable) {
        view?.onUnfreezeProfileProgress(false, error)
    }

    override fun subscribe() {
        view?.onUnfreezeProfileProgress(true)
        subscribeObservable(observableId, this)
    }

    /**
     * The call yields only Unit, so completion alone marks success.
     */
    override fun onNext(result: Unit) {}

    override fun onComplete() {
        super.onComplete()
        view?.onUnfreezeProfileProgress(false)
    }

    public fun unfreezeProfile(profileId: Long) {
        view?.onUnfreezeProfileProgress(true)
        addDisposable(subscribeTo(usecases.unfreezeProfile(profileId), this))
    }
}
