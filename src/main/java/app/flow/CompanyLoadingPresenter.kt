/*
 * Fetches a value for the program named in the flow arguments, stores it under the certificate id
 * key and then opens the next screen with the updated map. Loading is shown through setLoading,
 * and both errors and completion turn it off.
 */
package app.flow

import app.doctors.program.getProgramId
import app.doctors.program.setCertificateId
import app.mvp.BaseLoadPresenter
import app.mvp.subscribeObserver
import app.rx.SubscriptionManager
import chat2.SelroTixApi
import io.realm.f1_2

class CompanyLoadingPresenter<View : CompanyLoadingView>(
    private val useCases: SelroTixApi,
    subscriptionManager: SubscriptionManager
) : BaseLoadPresenter<View, Any>(subscriptionManager), TaggedLoadingScreen<View> {

    private val realm by f1_2.b()
    private val argumentsStateKey = "ARGUMENTS_OUT_STATE"
    private var arguments = HashMap<String, Any>()

    override fun showError(error: Throwable) {
        super.showError(error)
        getView()?.setLoading(false)
    }

    fun loadCompanyData() {
        getView()?.setLoading(true)
        // map<Any> widens the stream to this presenter's Any result type, and onNext narrows it
        // back; a missing program id is sent as -1.
        addSubscription(subscribeObserver(useCases.getProgramExpiry(arguments.getProgramId() ?: -1L).map<Any> { it }, this))
    }

    override fun onNext(result: Any) {
        // The cast expects a Long, so any other emitted value would throw ClassCastException here.
        storeResult(result as Long)
    }

    fun storeResult(result: Long) {
        arguments.setCertificateId(result)
    }

    override fun onComplete() {
        super.onComplete()
        getView()?.setLoading(false)

        getView()?.openWithArguments(arguments)
    }

    override fun destroy() {
        realm.close()
        super.destroy()
    }

    override fun getState() =
        super.getState().apply { put(argumentsStateKey, arguments) }

    @Suppress("UNCHECKED_CAST")
    override fun restoreState(state: Map<String, Any?>?) {
        arguments = state?.get(argumentsStateKey) as HashMap<String, Any>? ?: arguments
        super.restoreState(state)
    }

    override fun setArgs(args: HashMap<String, Any>) {
        arguments = args
    }
}
