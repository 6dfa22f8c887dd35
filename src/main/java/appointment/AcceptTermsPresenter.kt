/*
 * Sends the patient's acceptance of appointment terms and drives the view's loading state around
 * that request. The presenter subscribes itself as observer, so onNext or showError ends the
 * loading that acceptTerms switches on.
 */
package appointment

import me.ondoc.patient.data.PatientEndpoints
import app.mvp.subscribeTo
import app.mvp.BaseSingleObservableRxPresenter
import retrofit2.Response
import app.rx.SubscriptionManager
import app.realm.cache.withIoSchedulers
import appointment.terms.AppointmentTermsAcceptRequestBody

class AcceptTermsPresenter<View: LoadingView>(
        processor: SubscriptionManager,
        private val endpoints: PatientEndpoints
) : BaseSingleObservableRxPresenter<View, Unit>(processor), ArgsPresenter<View> {

    /**
     * Lateinit: acceptTerms with a non-null id throws UninitializedPropertyAccessException if
     * setArgs has not run yet.
     */
    private lateinit var args: HashMap<String, Any>

    /**
     * Only the loading flag is reset; the error is not forwarded to the view.
     */
    override fun showError(error: Throwable) {
        view?.setLoading(false)
    }

    override fun subscribe2() {
        subscribe(observableId, this)
    }

    /**
     * A null id sends nothing and only hides loading; a non-null id starts the request and then
     * sets loading on.
     */
    fun acceptTerms(id: Long?) {
        id?.let {
            // The reply is mapped to Unit, so only success or failure reaches this presenter; the
            // !! throws when args holds no appointment ticket.
            addSubscription(subscribeTo(endpoints.acceptAppointmentTerms(AppointmentTermsAcceptRequestBody(it, args.appointmentTicket!!.scheduleGroupId, null, null))
                    .map { _: Response<Unit> -> }
                    .withIoSchedulers(), this))

            view?.setLoading(true)
        } ?: this.view?.hideLoading()
    }

    override fun onNext(result: Unit) {
        view?.hideLoading()
        view?.setLoading(false)
    }

    override fun setArgs(args: HashMap<String, Any>) {
        this.args = args
    }
}
