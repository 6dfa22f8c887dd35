/*
 * Loads the loyalty terms for one program id, keeps the returned agreement, and later submits it
 * either by activating the program or by accepting its terms. The delegate subscribes itself to
 * both requests, so onNext, onComplete and onError serve the load and the submit alike, and
 * isSubmitted tells onComplete which of the two finished. setProgramId and setNew must be called
 * before viewIsReady, because the load reads programId.
 */
package loyalty

import app.mvp.BasePresenter as PresenterPerformer
import org.reactivestreams.Subscriber
import org.reactivestreams.Subscription
import app.realm.cache.withIoSchedulers
import app.rx.SubscriptionManager
import app.bootstrap.DependencyAccess
import seldeza.ApiException
import io.reactivex.Flowable
import me.ondoc.data.models.LoyaltyAgreementModel

class LoyaltyAgreementDelegate<View : LoyaltyOfferItemView>(processor: SubscriptionManager) :
    PresenterPerformer<View>(processor),
    LoyaltyOfferItemContract<View>, Subscriber<LoyaltyAgreementModel> {

    private val endpoints by lazy { DependencyAccess.getPatientEndpoints() }

    private var programId: Long = 0
    private var isNew = false
    /**
     * Taken from the loaded agreement in onNext, and zero until the terms arrive.
     */
    private var agreementId = 0L

    private var agreement: LoyaltyAgreementModel? = null
    /**
     * Set just before the submit request so that onComplete closes the screen instead of rendering
     * text, and cleared again by onError.
     */
    private var isSubmitted = false

    override fun viewIsReady(isFirstStart: Boolean) {
        super.viewIsReady(isFirstStart)

        view?.onLoadStart()
        subscribe(endpoints.getLoyaltyTerms(programId).withIoSchedulers(), this)
    }

    override fun onNext(value: LoyaltyAgreementModel) {
        agreement = value
        agreementId = value.id
    }

    fun submitAgreement() {
        view?.onLoadStart()

        val s = if(isNew)
            endpoints.activateLoyaltyProgram(agreementId)
        else
            endpoints.acceptLoyaltyTerms(programId, agreementId)

        isSubmitted = true

        // The response is replaced by the already loaded agreement
        subscribe(s
            .flatMap { Flowable.just(agreement!!) }
            .withIoSchedulers(), this)
    }

    fun setNew(new: Boolean) {
        isNew = new
    }

    fun setProgramId(programId: Long) {
        this.programId = programId
    }

    override fun onComplete() {
        if (isSubmitted) {
            view?.showDetails()
            view?.onLoadComplete()
        } else {
            view?.setText(agreement?.text)
        }
    }

    override fun onError(error: Throwable?) {
        isSubmitted = false
        view?.showLoadError(error ?: ApiException(1500))
    }

    override fun onSubscribe(subscription: Subscription?) {
        // Asks for every item at once, since neither request is consumed in batches.
        subscription?.request(java.lang.Long.MAX_VALUE)
    }

    override fun getTag(): String = super<LoyaltyOfferItemContract>.getTag()
}
