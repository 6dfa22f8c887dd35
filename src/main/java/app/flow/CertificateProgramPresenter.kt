/*
 * Loads a certificate by the id found in the flow arguments and, once the request completes, tells
 * the screen to show the program whose id those arguments hold. The response itself is ignored and
 * only completion matters, so the program id must already be in the map, from setArgs or restored
 * state, before loadProgram runs. A missing certificate id is sent as -1, and a missing program id
 * is shown as -1.
 */
package app.flow

import app.doctors.program.getCertificateId
import app.doctors.program.getProgramId
import app.mvp.BaseLoadPresenter
import app.mvp.subscribeObserver
import app.rx.SubscriptionManager
import chat2.SelroTixApi
import io.realm.f1_2
import me.ondoc.data.models.response.SelroTixCertificateResponseModel

class CertificateProgramPresenter<View : CertificateProgramScreen>(
    private val useCases: SelroTixApi,
    subscriptionManager: SubscriptionManager
) : BaseLoadPresenter<View, SelroTixCertificateResponseModel>(subscriptionManager), TaggedProgramScreen<View> {

    private val realm by f1_2.b()
    private val argumentsStateKey = "ARGUMENTS_OUT_STATE"
    private var arguments = HashMap<String, Any>()

    fun loadProgram() {
        getView()?.onLoadStart()
        addSubscription(subscribeObserver(useCases.getCertificateById(arguments.getCertificateId() ?: -1), this))
    }

    override fun onNext(result: SelroTixCertificateResponseModel) {
        // Data isn't processed in this step
    }

    override fun onComplete() {
        super.onComplete()
        getView()?.onLoadComplete()
        getView()?.showProgram(arguments.getProgramId() ?: -1)
    }

    override fun destroy() {
        realm.close()
        super.destroy()
    }

    override fun getState() =
            super.getState().apply { put(argumentsStateKey, arguments) }

    @Suppress("UNCHECKED_CAST")
    override fun restoreState(state: Map<String, Any?>?) {
        // A null state or an absent key keeps the current map.
        arguments = state?.get(argumentsStateKey) as HashMap<String, Any>? ?: arguments
        super.restoreState(state)
    }

    override fun setArgs(args: HashMap<String, Any>) {
        arguments = args
    }
}
