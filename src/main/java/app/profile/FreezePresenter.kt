/*
 * Sends an account freeze request and reports progress, errors and completion to the view. freeze
 * shows progress and subscribes to the repository call with the freeze type's code and the
 * optional reason. The Unit result is ignored, and onFrozen is called from completion.
 */
package app.profile

import app.account.AccountFreezeType
import app.mvp.BaseSingleObservableRxPresenter
import app.rx.SubscriptionManager
import chat2.AuthRepository

class FreezePresenter<View : FreezeView> constructor(
    private val usecases: AuthRepository,
    processor: SubscriptionManager
) : BaseSingleObservableRxPresenter<View, Unit>(processor), FreezeContract<View> {

    override fun showError(error: Throwable) {
        view?.showError(error)
    }

    override fun subscribe2() {
        view?.showProgress()
        resubscribe(observableId, this)
    }

    override fun onNext(result: Unit) {
        // ignore
    }

    fun freeze(type: AccountFreezeType, reason: String?) {
        view?.showProgress()
        // The id is kept so that subscribe2 can pass it to resubscribe.
        observableId = subscribeTo(usecases.freeze(type.code, reason), this)
    }

    override fun getTag(): String {
        return FreezeContract.FreezeContractTag.tagFor(this)
    }

    override fun onComplete() {
        super.onComplete()
        view?.onFrozen()
    }
}
