/*
 * Runs a two-step deletion. On the view's first start it sends the delete request, and confirm
 * later sends the user's code. The requestSent flag is saved and restored with presenter state,
 * and it tells which step a completion or error belongs to, so the view gets onLoadComplete first
 * and showDeleted after.
 */
package app.confirm

import app.mvp.BaseSingleObservableRxPresenter
import app.rx.SubscriptionManager
import io.reactivex.Flowable

abstract class BaseDeletePresenter<View : DeleteConfirmView>(
    processor: SubscriptionManager
) : BaseSingleObservableRxPresenter<View, Unit>(processor),
    ConfirmView<View> {

    /**
     * Key under which requestSent is stored in the state map.
     */
    private val stateKey = "REQUEST_WAS_SENT_OUT_STATE"

    abstract fun deleteRequest(): Flowable<Unit>
    abstract fun confirmRequest(confirmationCode: String): Flowable<Unit>

    private var requestSent = false

    override fun getState(): HashMap<String, Any?> {
        val state = super.getState()
        state[stateKey] = requestSent
        return state
    }

    override fun restoreState(state: Map<String, Any?>?) {
        super.restoreState(state)
        if (state == null) return
        // Reads back the flag that getState wrote under stateKey.
        requestSent = state[stateKey] as Boolean
    }

    fun sendRequest() {
        view?.onLoadStart()
        observableId = startObservable(deleteRequest(), this)
    }

    override fun subscribe() {
        view?.onLoadStart()
        // Reattaches to the request that observableId last tracked, whether that is the delete or
        // the confirm request.
        resubscribe(observableId, this)
    }

    /**
     * The flowables emit Unit, so only completion and errors carry meaning.
     */
    final override fun onNext(result: Unit) = Unit

    override fun onComplete() {
        super.onComplete()
        // The first completion ends the delete request and sets the flag, so any later completion
        // comes from confirm.
        if (!requestSent) {
            requestSent = true
            view?.onLoadComplete()
        } else view?.showDeleted()
    }

    override fun showError(error: Throwable) {
        if (!requestSent) view?.showError(error)
        else view?.showLoadError(error)
    }

    override fun viewIsReady(isFirstStart: Boolean) {
        super.viewIsReady(isFirstStart)
        // Skips sending on restarts, or when restored state says the request already succeeded.
        if (isFirstStart && !requestSent) sendRequest()
    }

    override fun confirm(confirmationCode: String) {
        view?.onLoadStart()
        observableId = startObservable(confirmRequest(confirmationCode), this)
    }

    override fun getTag(): String = super<ConfirmView>.getTag()

}
