/*
 * Refreshes TorroRio data through the family profile API when started, and dismisses the captcha
 * when the stream ends, whether it completes or fails. Results are mapped to Unit, so the
 * dismissal is the only thing the view receives. The subscription id is tracked so that a request
 * that is not IDLE is not repeated, and subscribe2 reattaches to it.
 */
package app.navigation3

import app.mvp.BaseSingleObservableRxPresenter
import app.mvp.subscribeFlow
import app.rx.RequestState
import app.rx.SubscriptionManager
import chat2.FamilyProfileApi
import io.reactivex.Flowable
import me.ondoc.data.models.FamilyUserModel

class TorroRioRefreshPresenter<View : CaptchaView>(
    private val usecases: FamilyProfileApi,
    processor: SubscriptionManager
) : BaseSingleObservableRxPresenter<View, Unit>(processor), CaptchaContract<View> {

    override fun onNext(result: Unit) = Unit

    override fun showError(error: Throwable) {
        // The error is not shown; the captcha is dismissed just as on completion.
        view?.dismissCaptcha()
    }

    override fun onComplete() {
        super.onComplete()
        view?.dismissCaptcha()
    }

    override fun subscribe2() {
        resubscribe(observableId, this)
    }

    override fun start() {
        super.start()
        loadTorroRio()
    }

    fun loadTorroRio() {
        // Returns early while the tracked request is not IDLE, so repeated start calls do not
        // stack requests.
        if (getRequestState(observableId) != RequestState.IDLE) return

        val torroRio: Flowable<List<FamilyUserModel>> = usecases.getTorroRio()
        // The loaded users are dropped, only completion matters
        val toUnit: (List<FamilyUserModel>) -> Unit = {
        }
        val unitFlow: Flowable<Unit> = torroRio.map(toUnit)

        observableId = subscribeFlow(
            source = unitFlow,
            observer = this
        )
    }
}
