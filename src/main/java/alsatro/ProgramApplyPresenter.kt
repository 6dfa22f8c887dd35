/*
 * Submits a promo code for a partners program and drives the view's progress state around the
 * request. applyProgram turns loading on and subscribes to applyPromoCode, and the Unit result is
 * ignored. Then either onComplete or showError turns loading off and hides progress. subscribe2
 * also turns loading on when it re-attaches to a tracked request.
 */
package alsatro

import app.mvp.BaseSingleObservableRxPresenter
import app.mvp.subscribeSingle
import app.rx.SubscriptionManager
import chat2.PartnersProgramRepository

class ProgramApplyPresenter<View : ProgramApplyView>(private val usecases: PartnersProgramRepository, processor: SubscriptionManager) : BaseSingleObservableRxPresenter<View, Unit>(processor), ProgramApplyContract<View> {

    /**
     * The error goes to the view with the loading flag set to false, and the base error handling
     * is not called.
     */
    override fun showError(error: Throwable) {
        getView()?.showLoadingProgress(false, error)
        getView()?.hideProgress()
    }

    override fun subscribe2() {
        getView()?.showLoadingProgress(true)
        subscribe(getObservableId(), this)
    }

    fun applyProgram(partnersProgramId: Long, code: String) {
        getView()?.showLoadingProgress(true)
        addSubscription(subscribeSingle(usecases.applyPromoCode(partnersProgramId, code), this))
    }

    override fun onNext(result: Unit) {
    }

    override fun onComplete() {
        super.onComplete()

        getView()?.showLoadingProgress(false)
        getView()?.hideProgress()
    }
}
