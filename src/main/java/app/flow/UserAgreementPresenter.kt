/*
 * Fetches the user agreement for the program named in the flow arguments and passes its html to
 * the view. The request starts only on the view's first start, and later readiness calls send
 * nothing new. onRetry resets loading and resubscribes the tracked observable. Arguments are saved
 * and restored under the same key as in the other flow presenters.
 */
package app.flow

import app.doctors.program.getProgramId
import app.mvp.BaseLoadPresenter
import app.mvp.subscribeObserver
import app.rx.SubscriptionManager
import chat2.SelroTixApi
import io.realm.f1_2
import me.ondoc.data.models.response.UserAgreementResponseModel

class UserAgreementPresenter<View : AgreementView>(
    private val useCases: SelroTixApi,
    subscriptionManager: SubscriptionManager
) : BaseLoadPresenter<View, UserAgreementResponseModel>(subscriptionManager), TaggedAgreementScreen<View> {

    private val realm by f1_2.b()
    private val argumentsStateKey = "ARGUMENTS_OUT_STATE"
    private var arguments = HashMap<String, Any>()

    override fun viewIsReady(isFirstStart: Boolean) {
        super.viewIsReady(isFirstStart)

        if (isFirstStart) loadAgreement()
    }

    fun onRetry() {
        getView()?.onLoadStart()

        resubscribe(observableId, this)
    }

    override fun onNext(result: UserAgreementResponseModel) {
        getView()?.showAgreement(result.html)
    }

    fun loadAgreement() {
        // A missing program id is sent as -1.
        addSubscription(subscribeObserver(useCases.getUserAgreement(arguments.getProgramId() ?: -1), this))
    }

    override fun destroy() {
        realm.close()
        super.destroy()
    }

    override fun getState() =
        super.getState().apply { put(argumentsStateKey, arguments) }

    @Suppress("UNCHECKED_CAST")
    override fun restoreState(state: Map<String, Any?>?) {
        // A null state or a missing key keeps the current map.
        arguments = state?.get(argumentsStateKey) as HashMap<String, Any>? ?: arguments

        super.restoreState(state)
    }

    override fun setArgs(args: HashMap<String, Any>) {
        arguments = args
    }
}
