/*
 * Fetches a validation URL for a digital signature by its id and passes it to a
 * DigitalSignatureView. The load is subscribed through the base load presenter. The view's
 * signature progress is turned on when loading starts. It is turned off on completion, or turned
 * off together with the error on failure.
 */
package app.garnezo.presenter

import app.mvp.BaseLoadPresenter
import app.mvp.subscribeWithLoading
import app.rx.SubscriptionManager
import chat2.DigitalSignatureApi

class DigitalSignaturePresenter<View>(
        private val usecases: DigitalSignatureApi,
        processor: SubscriptionManager
) : BaseLoadPresenter<View, String>(processor), DigitalSignatureContract<View> where View : DigitalSignatureView {

    override fun onNext(result: String) {
        view?.setValidationUrl(result)
    }

    override fun showError(error: Throwable) {
        view?.showDigitalSignatureProgress(false, error)
    }

    override fun subscribe() {
        view?.showDigitalSignatureProgress(true)
        subscribe(observableId, this)
    }

    fun loadValidateUrl(digitalSignatureId: Long) {
        addDisposable(subscribeWithLoading(usecases.getValidateUrl(digitalSignatureId), this))
        view?.showDigitalSignatureProgress(true)
    }

    override fun onComplete() {
        super.onComplete()
        view?.showDigitalSignatureProgress(false)
    }
}
