/*
 * Loads one event's details and keeps its screen in step with the copy stored in Realm.
 * setEventId, or the event returned by onNext, sets eventId. subscribeToEvent then reads that
 * EventModel, attaches a change listener and records its clinic id, and each change or start
 * redraws through showEvent. loadEventDetails runs on first start; unbind detaches the listener
 * and destroy closes Realm. The time zone and manual-payment flag set by restoreArguments apply to
 * the next showEvent or updatePayment.
 */
package app.event3

import android.os.Bundle
import appointment.AppointmentTags
import app.bootstrap.AppInjector
import app.datetime.DateTimeHelper
import app.datetime.formatShortDateAt
import app.mvp.BaseLoadPresenter
import app.mvp.subscribeWith
import app.rx.SubscriptionManager
import app.user.UserIdSource
import chat2.AggregatedPaymentDetails
import chat2.PatientClinicsApi
import io.realm.Realm
import io.realm.b
import io.realm.s1_2
import me.ondoc.data.models.EventModel
import me.ondoc.data.models.PatientModel
import me.ondoc.data.models.TimeZoneOffsetModel
import me.ondoc.patient.data.models.vm.EventDetailsViewModel
import me.ondoc.patient.data.models.vm.EventStatus
import me.ondoc.patient.data.models.vm.EventViewType

class EventPresenter<View : EventView>(private val userLoggedIdProvider: UserIdSource,
                                          private val usecases: PatientClinicsApi,
                                          processor: SubscriptionManager)
    : BaseLoadPresenter<View, Pair<EventModel, AggregatedPaymentDetails?>>(processor),
      EventViewContract<View> {

    private val realm: Realm by b()

    /**
     * -1 means no event chosen yet; clinicId and cityId use -1 the same way.
     */
    private var eventId = -1L

    private var clinicId = -1L

    private var cityId = -1L

    private var event: EventModel? = null

    private var timeZoneOffset: TimeZoneOffsetModel? = null

    private var manualPayment: Boolean = false

    /**
     * Attached to the current event by subscribeToEvent and detached by removeEventListener; each
     * callback redraws the screen from the changed model.
     */
    private val changeListener = object : s1_2<EventModel> {
        override fun b(model: EventModel) {
            notifyEventChanged(model)
        }
    }

    override fun setEventId(eventId: Long) {
        this.eventId = eventId
        subscribeToEvent()
    }

    override fun destroy() {
        // Realm is closed before the base teardown, so nothing here may touch realm after destroy.
        realm.close()
        super.destroy()
    }

    override fun viewIsReady(isFirstStart: Boolean) {
        super.viewIsReady(isFirstStart)
        // Falls back to -1 when the logged-in patient or their city isn't stored locally.
        cityId = PatientModel.findById(realm, userLoggedIdProvider.userIdValue)?.city?.id ?: -1L
        if (isFirstStart) {
            loadEventDetails()
        }
    }

    override fun start() {
        super.start()
        // Redraws the cached event; after unbind it is null, so nothing is shown until setEventId
        // or onNext reads it again.
        showEvent(event)
    }

    override fun unbind() {
        removeEventListener()
        super.unbind()
    }

    private fun notifyEventChanged(eventModel: EventModel) {
        showEvent(eventModel)
    }

    fun loadEventDetails() {
        view?.onLoadStart()
        observableId = subscribeWith(usecases.getEventDetails(eventId),
                                     this)
    }

    private fun subscribeToEvent() {
        // Drops the listener on the old event first, so only one event is ever observed.
        removeEventListener()
        event = try {
            realm.beginTransaction()
            val model = EventModel.findById(realm, eventId)
            realm.commitTransaction()
            model
        } catch (e: Throwable) {
            // On a failed read, an open transaction is cancelled before the error is rethrown to
            // the caller.
            if (realm.isInTransaction) {
                realm.cancelTransaction()
            }
            throw e
        }
        event?.addChangeListener(changeListener)
        // Stays -1 when the event isn't stored locally or has no clinic.
        clinicId = event?.clinic?.id ?: -1L
    }

    private fun removeEventListener() {
        event?.removeChangeListener(changeListener)
        event = null
    }

    fun restoreArguments(args: Bundle?) {
        // Any stored value that isn't a HashMap leaves timeZoneOffset null, and the clinic's own
        // offset is used later.
        timeZoneOffset = args?.getSerializable("extra::appointment_arguments")
                ?.let { it as? HashMap<String, Any> }
                ?.let { AppointmentTags.getSelectedTimeZone2(it) }

        // Null arguments give false.
        manualPayment = args?.run {
            getBoolean("manual_payment")
        } ?: false
    }

    override fun onNext(result: Pair<EventModel, AggregatedPaymentDetails?>) {
        // The payment details in the result are ignored; the screen is drawn from the Realm copy
        // that subscribeToEvent re-reads under the returned id.
        val (event, _) = result
        eventId = event.id
        subscribeToEvent()
        updatePayment()

        showEvent(this.event)
    }

    fun updatePayment() {
        view?.showPayment(clinicId,
                          eventId,
                          event?.price.toString(),
                          event?.currency,
                          event?.paymentInvoiceId.takeIf { manualPayment })
    }

    fun showEvent(event: EventModel?) {
        event ?: return
        val view = view ?: return
        // Draws only with an event, an attached view and a ready view; any other case returns
        // silently.
        if (!isViewReady()) {
            return
        }

        val eventDetails = EventDetailsViewModel(event)
        // Cabinet events hide the doctor block and show the service direction; other types show
        // the doctor block only when a doctor exists.
        if (eventDetails.type == EventViewType.CABINET) {
            view.showDoctorBlock(false)
            view.showSpecialization(eventDetails.service?.direction?.name)
        } else {
            view.showDoctorBlock(eventDetails.doctor != null)
            view.showDoctorName(eventDetails.doctor?.fullName)
            view.showSpecialization(eventDetails.service?.specialization?.name)
        }
        // showClinic is called only when both name and address are non-empty, so the non-null
        // assertions below hold.
        if (!eventDetails.clinic?.name.isNullOrEmpty() && !eventDetails.clinic?.address.isNullOrEmpty()) {
            view.showClinic(eventDetails.clinic!!.name!!, eventDetails.clinic!!.address)
        }
        // A zone from the arguments wins over the clinic's offset; if the start date doesn't
        // parse, dateTime is null.
        val timeZoneOffset = this.timeZoneOffset ?: eventDetails.clinicTimeZoneOffset
        val zoneOffset = timeZoneOffset?.tzNameUiPresentation()
        val dateTime = event.startDate
                .run { DateTimeHelper.instance.parseIsoDateTime(this) }
                ?.run { formatShortDateAt(AppInjector.context, timeZoneOffset?.timeZone) }
        view.showDateTime(eventDetails.type, dateTime, zoneOffset)
        view.showPrice(eventDetails.price?.toLong())
        view.showServiceName(eventDetails.service?.name)
        view.showDoctorAvatar(eventDetails.doctor?.avatarUrl)
        view.showClinicAvatar(eventDetails.clinic?.avatarUrl)
        view.showSpecializations(eventDetails.doctor?.specializations?.filterNotNull())
        view.setPaymentOptional(eventDetails.status == EventStatus.OPTIONAL_PAYMENT)
    }
}
