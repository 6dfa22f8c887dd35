/*
 * Creates an appointment from the ticket in its argument map, writes the resulting event id and
 * payment flag back into that map, and hands the map to the view. submitAppointment sends the
 * request, onNext records the event, and onComplete ends loading and shows the args with price.
 * When the external service is unavailable, showError shows the plain args instead.
 */
package appointment

import app.mvp.BaseSingleObservableRxPresenter
import app.mvp.execute
import app.rx.SubscriptionManager
import chat2.AppointmentRepository
import seldeza.ApiException2
import me.ondoc.data.models.EventModel
import me.ondoc.patient.data.models.vm.EventStatus

class CreateAppointmentPresenter<View : ArgumentsReadyView>(
    private val usecases: AppointmentRepository,
    processor: SubscriptionManager
) : BaseSingleObservableRxPresenter<View, EventModel>(processor), PatientArgumentsPresenter<View> {
    private val stateKey = "ARGUMENTS_OUT_STATE"

    private var args: HashMap<String, Any> = hashMapOf()

    override fun setArgs(args: HashMap<String, Any>) {
        this.args = args
    }

    override fun getState() = super.getState().apply { put(stateKey, args) }

    @Suppress("UNCHECKED_CAST")
    override fun restoreState(state: Map<String, Any?>?) {
        // If the key is absent, the current args are kept, so a fresh presenter starts from an
        // empty map.
        args = state?.let { it[stateKey] }?.let { it as HashMap<String, Any> } ?: args
        super.restoreState(state)
    }

    override fun showError(error: Throwable) {
        if ((error as? ApiException2)?.errorName == "infoclinica.external_service_unavailable") {
            view?.showArgsForVisit(args)
        } else {
            view?.showError(error)
        }
    }

    override fun subscribe() {
        view?.onLoadStart()
        resubscribe(observableId, this)
    }

    override fun onNext(result: EventModel) {
        // Changes args in place. Payment is flagged for both the required and the optional payment
        // status.
        setEventId(args, result.id)
        val status = EventStatus.fromStatus(result.status)
        setAppointmentRequiresPayment(
            args,
            status == EventStatus.REQUIRED_PAYMENT || status == EventStatus.OPTIONAL_PAYMENT
        )
    }

    override fun onComplete() {
        super.onComplete()
        view?.onLoadComplete()
        view?.showArgsWithPrice(args)
    }

    fun submitAppointment() {
        // Without a ticket, nothing is sent and loading never starts.
        val appointmentData = getAppointmentTicket2(args) ?: return
        view?.onLoadStart()
        val examination = getExaminationService2(args)
        val appointment = getSpecializationService2(args)
        // Takes an id only from a one-element list, examination first. For example, [5] gives 5,
        // while [5, 6] falls through to the specialization list, and -1 is used if neither list
        // has exactly one element.
        val serviceId = examination?.singleOrNull()
            ?: appointment?.singleOrNull()
            ?: -1L
        subscribe(
            execute(
                usecases.createAppointment(
                    scheduleGroupId = appointmentData.scheduleGroupId,
                    serviceId = appointmentData.servicePrice ?: serviceId,
                    consultationType = getAppointmentType2(args).orEmpty(),
                    startDate = appointmentData.startDate.orEmpty(),
                    endDate = appointmentData.endDate.orEmpty()
                ),
                this
            )
        )
    }

    fun resetState() {
        // Clearing the ticket makes submitAppointment return early until a new ticket is set.
        setAppointmentTicket(args, null)
        view?.showArgs(args)
    }

}
