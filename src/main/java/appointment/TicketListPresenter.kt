/*
 * Loads appointment tickets chosen by the args, either by examination service or by doctor and
 * specialization. onNext stores each result, and onComplete then lists the tickets or opens the
 * only ticket at once. Selecting a ticket writes the ticket, the clinic OMS flag and the schedule
 * group name into args, then hands args to the view. getState and restoreState keep args under
 * stateKey across recreation.
 */
package appointment

import io.realm.f1_2
import me.ondoc.data.models.MiniTicketModel
import me.ondoc.data.models.TicketModel
import app.mvp.BaseLoadPresenter
import mvp.observe as subscribe
import app.rx.SubscriptionManager
import chat2.AppointmentRepository as AppointmentUseCases

class TicketListPresenter<View : TicketListView>(
        val usecases: AppointmentUseCases,
        processor: SubscriptionManager
) : BaseLoadPresenter<View, List<TicketModel>>(processor), TicketListContract<View> {

    open val stateKey: String = "ARGUMENTS_OUT_STATE"
    private val realm = f1_2.b()

    private var args: HashMap<String, Any> = hashMapOf()

    protected var tickets: List<TicketModel> = emptyList()

    private fun getRealm() = realm.value

    override fun showError(error: Throwable) {
        view?.showLoadError(error)
    }

    override fun getState(): HashMap<String, Any?> {
        return super.getState().apply { put(stateKey, args) }
    }

    override fun restoreState(state: Map<String, Any?>?) {
        // A null state or a missing key keeps the current args.
        this.args = state?.get(stateKey) as HashMap<String, Any>? ?: args
        super.restoreState(state)
    }

    override fun setArgs(args: HashMap<String, Any>) {
        this.args = args
    }

    /**
     * Only stores the list; the view is updated in onComplete.
     */
    override fun onNext(result: List<TicketModel>) {
        tickets = result
    }

    /**
     * withOffset is not used; every load fetches the full list again.
     */
    override fun loadData(withOffset: Boolean) {
        loadTickets()
    }

    fun loadTickets() {
        view?.onLoadStart()

        val requestId =
        if (!AppointmentTags.getExaminationService2(args).isNullOrEmpty()) {
            val examinationServices = AppointmentTags.getExaminationService2(args) ?: emptyList()
            // A missing appointment time sends empty strings as both dates.
            val startDate = AppointmentTags.getAppointmentTime2(args)?.startDate ?: ""
            val endDate = AppointmentTags.getAppointmentTime2(args)?.endDate ?: ""
            subscribe(usecases.getAppointmentTicketsByExaminationService(examinationServices, startDate, endDate), this)
        } else {
            val specializationServices = AppointmentTags.getSpecializationService2(args) ?: emptyList()
            val appointmentType = AppointmentTags.getAppointmentType2(args) ?: ""
            val doctorId = AppointmentTags.getDoctorId2(args)
            val startDate = AppointmentTags.getAppointmentTime2(args)?.startDate ?: ""
            val endDate = AppointmentTags.getAppointmentTime2(args)?.endDate ?: ""
            // The single tag value is wrapped in a list, or an empty list is sent when it is
            // absent.
            val scheduleGroupTags = AppointmentTags.getScheduleGroupTagValue2(args)?.let { listOf(it) }
                    ?: emptyList()

            subscribe(usecases.getAppointmentTicketsByDoctor(specializationServices, appointmentType, doctorId, startDate, endDate, scheduleGroupTags), this)
        }
        subscribeFlowable(requestId)
    }

    fun selectTicket(model: TicketModel) {
        AppointmentTags.setAppointmentTicket(args, MiniTicketModel(model))
        
        val clinic = model.clinic
        // A null clinic or unset flag means OMS is not available.
        val polisOmsEnabled = clinic?.isPolisOmsEnabled ?: false
        val omsAvailable = polisOmsEnabled

        AppointmentTags.setClinicOmsAvailable(args, omsAvailable)
        AppointmentTags.setScheduleGroupTagName(args, model.scheduleGroup.tagTitle)

        // The view receives the same args map that was just filled in.
        view?.openTicket(args)
    }

    override fun destroy() {
        getRealm().close()
        super.destroy()
    }

    override fun onComplete() {
        super.onComplete()
        val list = AppointmentTags.getAppointmentBranches2(args)
        // A single ticket is opened directly unless several branches are selected
        if (!list.isNullOrEmpty() && list.size != 1 || tickets.size != 1) {
            // For example, one ticket with branches [a, b] is listed, and so are two tickets. One
            // ticket with no branches or a single branch goes to the else path.
            view?.setItems(tickets)
            if (tickets.isEmpty()) view?.showEmpty() else view?.showContent()
        } else {
            view?.onCancel()
            selectTicket(tickets[0])
        }
    }

    override fun viewIsReady(isFirstStart: Boolean) {
        super.viewIsReady(isFirstStart)
        // Unlike EsiaPresenter, tickets reload on every viewIsReady, not only the first.
        loadTickets()
    }
}
