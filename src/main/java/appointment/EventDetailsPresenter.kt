/*
 * Loads one event's details and fills the details view from the Realm-cached EventModel.
 * viewIsReady subscribes to the event request, using the event id from args, and shows progress.
 * onComplete hides progress and reads the event from Realm rather than from a returned value,
 * while showError logs an analytics event and passes the error to the view. The args map is
 * nullable and is saved and restored under one state key, and destroy closes Realm.
 */
package appointment

import app.mvp.TaggedPresenter
import analytics.Analytics
import app.datetime.DateTimeHelper
import app.mvp.BaseLoadPresenter
import app.rx.SubscriptionManager
import chat2.AggregatedPaymentDetails
import chat2.PatientClinicsApi
import io.realm.Realm
import io.realm.f1_2
import me.ondoc.data.models.EventModel
import me.ondoc.patient.data.models.vm.EventDetailsViewModel

class EventDetailsPresenter<View : EventDetailsView>(private val usecases: PatientClinicsApi, processor: SubscriptionManager)
    : BaseLoadPresenter<View, Pair<EventModel, AggregatedPaymentDetails?>>(processor), TagPagePresenter<View> {

    private var args: HashMap<String, Any>? = null
    private val stateKey = "ARGUMENTS_OUT_STATE"

    private val realmLazy = f1_2.b()
    private val realm: Realm get() = realmLazy.value

    private fun loadEventDetails() {
        // A missing args map or event id requests id -1; the outcome arrives through onComplete or
        // showError.
        subscribe(usecases.getEventDetails(args?.getEventId() ?: -1), this)
        view?.showLoadingProgress(true)
    }

    override fun onComplete() {
        super.onComplete()
        // With no attached view, neither the progress nor the details are updated.
        val view = view ?: return
        view.showLoadingProgress(false)
        showEventDetails()
    }

    override fun showError(error: Throwable) {
        Analytics.logEvent("Error view", mapOf(
                "error text" to error.message
        ))
        view?.showLoadingProgress(false, error)
    }

    private fun showEventDetails() {
        val eventId = args?.getEventId() ?: -1
        val event = EventModel.findById(realm, eventId)

        val view = view ?: return
        if (event != null) {
            val viewModel = EventDetailsViewModel(event)
            val doctor = viewModel.doctor

            if (jsonConfig.isAddToCalendarEnabled) {
                view.showAddToCalendar(viewModel)
            }

            // The paid state comes from args, not from the event; a missing value counts as
            // unpaid.
            view.showPaidState(args?.getAppointmentPaid() == true)
            view.showStatus(viewModel.status)
            view.showPayment(
                paymentType = viewModel.paymentType,
                paymentInvoiceId = viewModel.paymentInvoiceId
            )
            view.showDoctor(doctor != null)
            view.showAvatar(
                    photoUrl = doctor?.avatarUrl
            )
            view.showDoctorName(
                    firstName = doctor?.name ?: "",
                    lastName = doctor?.surname ?: "",
                    patronymic = doctor?.patronymic
            )
            view.showSpecializations(
                    specializations = doctor?.specializations?.filterNotNull()
            )
            view.showPrice(
                    price = viewModel.price?.toInt(),
                    isOmsAvailable = args?.getClinicOmsAvailable() == true,
                    isShowPrices = jsonConfig.isShowAppointmentPrices,
                    currency = viewModel.currency
            )
            view.showType(
                    eventType = viewModel.type,
                    date = DateTimeHelper.parseIsoDateTime(viewModel.startDate)?.time
            )
            view.showClinic(
                    clinic = viewModel.clinic,
                    showCompany = jsonConfig.isShowCompanyInsteadOfClinic
            )

            // Feedback is offered only on the first start; a null source is passed as the string
            // "null" because toString is called on a nullable value.
            if (isFirstStart) {
                view.showFeedback(viewModel, event, args?.getSource().toString())
            }
        } else {
            // Shown when the event is not in Realm, including the -1 fallback id.
            view.showNotFound()
        }
    }

    override fun viewIsReady(isFirstStart: Boolean) {
        super.viewIsReady(isFirstStart)
        loadEventDetails()
    }

    override fun restoreState(state: Map<String, Any?>?) {
        super.restoreState(state)

        // A null state keeps the current args, but a state without the key sets args to null.
        if (state != null) {
            args = state[stateKey] as HashMap<String, Any>?
        }
    }

    override fun getState(): HashMap<String, Any?> {
        val state = super.getState()
        // Adds args to the base presenter's state map under this presenter's key.
        state[stateKey] = args

        return state
    }

    override fun setArgs(args: HashMap<String, Any>) {
        this.args = args
    }

    override fun destroy() {
        realm.close()
        super.destroy()
    }

    override fun getTag(): String {
        return TaggedPresenter.TagHelper.getTag(this)
    }
}
