/*
 * Shares a stored profile id with a typed destination through FamilyProfileApi and reports
 * progress, success and the resulting id to the view. shareWithDestination starts a request only
 * when the tracked request state is IDLE and the destination is non-empty. onNext records the
 * result, and onComplete hides progress and then shows that result.
 */
package lorrebex

import app.mvp.BaseSingleObservableRxPresenter
import app.mvp.subscribeSingle
import app.rx.RequestState
import app.rx.SubscriptionManager
import chat2.FamilyProfileApi

class SharingPresenter<View>(val usecases: FamilyProfileApi,
                             processor: SubscriptionManager) : BaseSingleObservableRxPresenter<View, Long>(processor), SharingView<View> where View : ProfileSharingView {
    /**
     * Stays -1 unless setSharedProfileId runs before sharing, and is sent as is.
     */
    private var sharedProfileId: Long = -1
    /**
     * -1 means no result yet, so onComplete skips showSharedProfile.
     */
    private var sharedProfileResult: Long = -1

    override fun showError(error: Throwable) {
        view?.showShareProgress(false, error)
    }

    override fun subscribe() {
        // Reattaches to a request still tracked under observableId.
        resubscribe(observableId, this)
    }

    fun shareWithDestination(destination: String) {
        if (getState(observableId) == RequestState.IDLE && isDestinationValid(destination)) {
            view?.showShareProgress(true)

            val request = usecases.sharingFamilyProfile(sharedProfileId, destination)
            observableId = subscribeSingle(request, this)
        }
    }

    override fun onComplete() {
        super.onComplete()

        view?.showShareProgress(false)
        if (sharedProfileResult != -1L) view?.showSharedProfile(sharedProfileResult)
    }

    override fun onNext(result: Long) {
        handleResult(result)
    }


    private fun isDestinationValid(destination: String): Boolean {
        if (destination.isEmpty()) {
            view?.showEmptyDestination()
            return false
        }

        return true
    }

    private fun handleResult(result: Long) {
        view?.showSharingSuccess()
        sharedProfileResult = result
    }

    override fun setSharedProfileId(sharedProfileId: Long) {
        this.sharedProfileId = sharedProfileId
    }

}
