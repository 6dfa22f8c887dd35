/*
 * Decides whether to show a clinic alert before passing the appointment arguments on. For the
 * "visit" type with a known price, viewIsReady requests the alert for that price. onNext keeps the
 * alert's "text" entry, and onComplete shows that comment, or the arguments when there is no text.
 * In every other case the arguments are shown at once, and continueWithArguments lets the view go
 * on after a comment.
 */
package appointment

import app.mvp.BaseSingleObservableRxPresenter
import app.mvp.subscribeActionWithProgress
import app.rx.SubscriptionManager
import app.realm.cache.withIoSchedulers
import app.bootstrap.DependencyAccess

class CommentPresenter<View : ArgumentsView>(processor: SubscriptionManager) :
    BaseSingleObservableRxPresenter<View, Map<String, String>>(processor),
        ArgumentsPresenter<View> {

    private val argsKey = "ARGUMENTS_OUT_STATE"

    private val endpoints =
        DependencyAccess.getPatientEndpoints()

    private var args: HashMap<String, Any> = hashMapOf()

    override fun setArgs(args: HashMap<String, Any>) {
        this.args = args
    }

    override fun restoreState(state: Map<String, Any?>?) {
        args = state?.get(argsKey) as HashMap<String, Any>?
            ?: args
        super.restoreState(state)
    }

    override fun getState(): HashMap<String, Any?> {
        val state = super.getState()
        state[argsKey] = args
        return state
    }

    /**
     * Not written by getState, so it only holds text from the request made by this presenter
     * instance.
     */
    private var commentText: String? = null

    /**
     * Shows loading, then reattaches this presenter to the observable stored under observableId.
     */
    override fun subscribe() {
        view?.onLoadStart()
        subscribeObservable(observableId, this)
    }

    fun continueWithArguments() {
        view?.showArguments(args)
    }

    override fun onNext(result: Map<String, String>) {
        commentText = result["text"]
    }

    override fun showError(error: Throwable) {
        view?.showLoadError(error)
    }

    override fun onComplete() {
        super.onComplete()
        view?.onLoadComplete()
        // Missing or empty text counts as no alert, so a result of {"text": ""} goes straight to
        // the arguments.
        if (commentText.isNullOrEmpty()) {
            view?.showArguments(args)
        } else {
            view?.showComment(commentText!!)
        }
    }

    override fun viewIsReady(isFirstStart: Boolean) {
        super.viewIsReady(isFirstStart)

        val ticket = args.getAppointmentTicket()
        // The price is the ticket's service price, falling back to the first specialization
        // service; with neither, no alert is requested.
        var price = ticket?.servicePrice
        if (price == null) {
            price = args.getSpecializationService()?.firstOrNull()
        }
        val withComment = args.getAppointmentType() == "visit"

        if (price != null && withComment) (
            addDisposable(
                subscribeActionWithProgress(
                    endpoints.getClinicAlert(price)
                        .withIoSchedulers(),
                    this
                )
            )
        ) else view?.showArguments(args)
    }
}
