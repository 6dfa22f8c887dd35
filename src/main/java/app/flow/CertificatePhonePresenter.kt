/*
 * Activates a certificate either from a phone number plus code or from a promo code alone, then
 * opens the next screen with the collected arguments. Each submit call writes its inputs into the
 * shared argument map, starts the view's loading state and subscribes this presenter to the
 * request. onNext fills in the certificate and program ids from the response, and onComplete
 * passes the whole map on. The map survives recreation through getState and restoreState.
 */
package app.flow

import app.doctors.program.setCertificateId
import app.doctors.program.setProgramId
import app.doctors.program.withActivateCode
import app.doctors.program.withCertificateNumber
import app.mvp.BaseLoadPresenter
import app.mvp.subscribeObserver
import app.rx.SubscriptionManager
import chat2.SelroTixApi
import io.realm.f1_2
import me.ondoc.data.models.response.SelroTixCertificateResponseModel

class CertificatePhonePresenter<View : CertificateProgramView>(
    private val useCases: SelroTixApi,
    subscriptionManager: SubscriptionManager
) : BaseLoadPresenter<View, SelroTixCertificateResponseModel>(subscriptionManager), TaggedScreen<View> {

    private val realm by f1_2.b()
    private val argumentsStateKey = "ARGUMENTS_OUT_STATE"
    /**
     * Arguments carried between flow screens; setArgs and restoreState replace the whole map
     * rather than merging into it.
     */
    private var arguments = HashMap<String, Any>()

    fun submitPhoneCode(number: String, code: String) {
        arguments.withCertificateNumber(number)
        arguments.withActivateCode(code)

        getView()?.onLoadStart()
        addSubscription(subscribeObserver(useCases.activateCertificate(number, code), this))
    }

    fun submitCode(code: String) {
        arguments.withActivateCode(code)

        getView()?.onLoadStart()
        addSubscription(subscribeObserver(useCases.getCertificateByPromoCode(code), this))
    }

    override fun onNext(result: SelroTixCertificateResponseModel) {
        arguments.setCertificateId(result.id)
        // A response without a program stores -1, so the program id key is set even when the
        // certificate has no program.
        arguments.setProgramId(result.program?.id ?: -1L)
    }

    override fun onComplete() {
        super.onComplete()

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
