/*
 * Links a certificate from the flow arguments to a chosen company and then hands the arguments to
 * the next screen. attachCompany records the company as the clinic id before the request, so the
 * id travels onward even though the response body is ignored. Errors go through the base handling
 * and also switch off the view's processing indicator. Completion ends loading and opens the next
 * screen.
 */
package app.flow

import app.doctors.program.getCertificateId
import app.doctors.program.withClinicId
import app.mvp.BaseLoadPresenter
import app.mvp.subscribeObserver
import app.rx.SubscriptionManager
import chat2.SelroTixApi
import io.realm.f1_2
import me.ondoc.data.models.response.SelroTixCertificateResponseModel

class CompanyCertificatePresenter<View : CompanyCertificateView>(
    private val useCases: SelroTixApi,
    subscriptionManager: SubscriptionManager
) : BaseLoadPresenter<View, SelroTixCertificateResponseModel>(subscriptionManager), TaggedCompanyScreen<View> {

    private val realm by f1_2.b()
    private val argumentsStateKey = "ARGUMENTS_OUT_STATE"
    private var arguments = HashMap<String, Any>()

    override fun showError(error: Throwable) {
        super.showError(error)
        getView()?.setProcessing(false)
    }

    fun attachCompany(companyId: Long) {
        arguments.withClinicId(companyId)

        getView()?.onLoadStart()
        // Without a certificate id in the map, the request is sent with -1.
        addSubscription(subscribeObserver(useCases.getCertificateForCompany(arguments.getCertificateId() ?: -1, companyId), this))
    }

    override fun onNext(result: SelroTixCertificateResponseModel) {
        // Data isn't processed in this step
    }

    override fun onComplete() {
        super.onComplete()
        getView()?.onLoadComplete()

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
        // Restoring keeps the current map when no saved one exists.
        arguments = state?.get(argumentsStateKey) as HashMap<String, Any>? ?: arguments

        super.restoreState(state)
    }

    override fun setArgs(args: HashMap<String, Any>) {
        arguments = args
    }
}
