/*
 * Shows one event's details by pairing a locally stored EventModel with a server request for the
 * event and its payment data. setEventId must be called first: it stores the id, finds or creates
 * the local model and attaches a change listener, so each later change to that model re-renders
 * the view. On the first viewIsReady the server request starts, and onNext records payment flags
 * before rendering. Rendering merges the logged-in family member's access levels with those flags
 * to pick the status and actions shown. unbind detaches the listener and destroy closes the
 * database.
 */
package app.presenter.event

import chat2.AggregatedPaymentDetails
import chat2.PatientClinicsApi
import app.datetime.DateFormats
import io.realm.Realm
import io.realm.RealmChangeListener
import io.realm.f1_2
import me.ondoc.data.models.EventModel
import me.ondoc.data.models.FamilyUserModel
import me.ondoc.data.models.InvoicePaymentType
import me.ondoc.data.models.TimeAffiliationType
import me.ondoc.data.models.TimeZoneOffsetModel
import me.ondoc.patient.data.models.vm.EventActions
import me.ondoc.patient.data.models.vm.EventDetailsViewModel
import me.ondoc.patient.data.models.vm.EventStatus
import app.mvp.BaseLoadPresenter
import app.mvp.subscribeFlowable as prepareRequest
import app.rx.SubscriptionManager
import app.user.UserIdSource
import java.util.TimeZone

class EventDetailsPresenter<View : EventDetailsView>(
        private val userLoggedIdProvider: UserIdSource,
        private val usecases: PatientClinicsApi,
        processor: SubscriptionManager
) : BaseLoadPresenter<View, Pair<EventModel, AggregatedPaymentDetails?>>(processor), TaggedEventDetailsPresenter<View> {

    /**
     * The live database model being observed. It is null after unbind until loadEvent runs again.
     */
    private var event: EventModel? = null
    /**
     * The payment flags below are written only by onNext. They keep their previous values when a
     * response carries no payment details.
     */
    private var manualPaymentAllowed: Boolean = false
    private var deferredPayment: Boolean = false
    /**
     * Stays 0 until a response with payment details arrives.
     */
    private var merchantSettingsId: Long = 0
    /**
     * Holds the payment details' isPayingOnline value. updateActions treats false as a missing
     * card.
     */
    private var cardExist: Boolean = false
    /**
     * Holds defaultPaymentCardExists. When it is false, updateActions asks for a payment method.
     */
    private var paymentMethodChosen: Boolean = false
    private var hasCompletedAt: Boolean = false

    /**
     * View model rebuilt on every setEventDetails call. It is null while the model is absent or no
     * longer valid.
     */
    private var eventDetails: EventDetailsViewModel? = null
    private val realmLazy = f1_2.b()
    /**
     * The database instance opens on first access and is closed in destroy.
     */
    private val realm: Realm get() = realmLazy.value
    /**
     * Stays -1 until setEventId supplies a real id.
     */
    private var eventId: Long = -1
    /**
     * The device time zone, captured at construction and compared with the clinic's offset in
     * updateTimeZoneWarning.
     */
    private var timeZoneOffset: TimeZoneOffsetModel = createTimeZoneOffset()

    private val changeListener = RealmChangeListener<EventModel> { model -> setEventDetails(model) }

    /**
     * Removes any previous listener first, so a repeated setEventId never leaves listeners on both
     * the old and the new model.
     */
    private fun loadEvent() {
        unbindEvent()

        var model: EventModel?
        val realm = this.realm
        try {
            // findOrCreate may insert a row, so it runs inside a write transaction.
            realm.beginTransaction()
            model = EventModel.findOrCreate(realm, eventId)
            realm.commitTransaction()
        } finally {
            // A transaction is still open here only when findOrCreate or commit threw. Cancelling
            // it keeps the database from staying in a write transaction.
            if (realm.isInTransaction) {
                realm.cancelTransaction()
            }
        }

        event = model
        event?.addChangeListener(changeListener)

        // Content stays hidden until renderDetails fills it.
        view?.hideContent()
    }

    private fun unbindEvent() {
        event?.removeChangeListener(changeListener)
        event = null
    }

    /**
     * Returns null for a null model or one that isValid reports as invalid, so no stale object is
     * wrapped.
     */
    fun toViewModel(eventModel: EventModel?): EventDetailsViewModel? {
        return eventModel
                ?.takeIf { it.isValid }
                ?.let { EventDetailsViewModel(it) }
    }

    override fun restoreState(state: Map<String, Any?>?) {
        super.restoreState(state)
    }

    override fun setEventId(eventId: Long) {
        this.eventId = eventId
        loadEvent()
    }

    /**
     * Renders an already loaded model as soon as the presenter starts, without waiting for a
     * change event.
     */
    override fun start() {
        super.start()
        setEventDetails(event)
    }

    fun getMerchantSettingsId(): Long {
        return merchantSettingsId
    }
    fun createTimeZoneOffset(): TimeZoneOffsetModel {
        return TimeZoneOffsetModel(
                DateFormats.getOffsetHours(),
                TimeZone.getDefault().id,
                TimeAffiliationType.YOURS
        )
    }

    override fun unbind() {
        unbindEvent()
        super.unbind()
    }

    override fun viewIsReady(isFirstStart: Boolean) {
        super.viewIsReady(isFirstStart)
        // Only the first start fetches from the server. Section visibility is reapplied on every
        // call.
        if (isFirstStart) {
            loadEventDetails()
        }
        view?.setSectionVisible(jsonConfig.isShowAppointmentPrices)
    }

    fun showEvent() {
        event?.let { view?.showEventModel(it) }
    }

    fun showRoute() {
        eventDetails?.location?.let { location ->
            view?.showRoute(location)
        }
    }

    fun showFiles(selectedFileId: Long) {
        val view = view ?: return

        // Falls back to an array holding only the selected id when there are no details or no file
        // list.
        val fileIds = eventDetails?.files
                ?.map { it.id }
                ?.toLongArray()
                ?: longArrayOf(selectedFileId)

        view.showFiles(selectedFileId, fileIds)
    }

    fun showAccessLevel() {
        val view = view ?: return
        eventDetails?.accessLevel?.let { view.showAccessLevel(eventId, it) }
    }

    fun showMap() {
        // If any of the three values is missing, nothing is shown.
        val latitude = eventDetails?.location?.latitude ?: return
        val longitude = eventDetails?.location?.longitude ?: return
        val address = eventDetails?.location?.address ?: return

        view?.showAddress(latitude, longitude, address)
    }

    override fun onNext(result: Pair<EventModel, AggregatedPaymentDetails?>) {
        // The payment flags change only when the response includes payment details.
        result.second?.run {
            val payment = paymentInvoice
            val paymentDetails = eventDetailParams
            deferredPayment = payment.paymentType == InvoicePaymentType.DEFERRED
            manualPaymentAllowed = payment.deferredPayment?.isManualPaymentAllowed ?: false
            merchantSettingsId = payment.merchantSettings.id
            cardExist = paymentDetails.isPayingOnline
            paymentMethodChosen = paymentDetails.defaultPaymentCardExists
            // A null or blank completedAt counts as not completed.
            hasCompletedAt = !payment.completedAt.orEmpty().isBlank()
        }

        // Re-creates the local model if it was unbound while the request was in flight.
        if (event == null) {
            loadEvent()
        }
        setEventDetails(event)
    }

    fun showCreatedEvent() {
        view?.showEvent(eventId)
    }

    fun confirmEvent() {
        // The committed status change notifies the change listener. The details are fetched again
        // afterwards, even when no local model exists.
        event?.let { eventModel ->
            val realm = this.realm
            try {
                realm.beginTransaction()
                eventModel.status = EventStatus.CONFIRMED.toStatus()
                realm.commitTransaction()
            } finally {
                if (realm.isInTransaction) {
                    realm.cancelTransaction()
                }
            }
        }
        loadEventDetails()
    }

    fun loadEventDetails() {
        view?.onLoadStart()
        // The result arrives in onNext.
        subscribe(prepareRequest(usecases.getEventDetails(eventId), this))
    }

    override fun destroy() {
        // Closes this presenter's database instance before the base cleanup.
        realm.close()
        super.destroy()
    }

    @Synchronized
    fun renderDetails() {
        val view = this.view ?: return
        val eventDetails = this.eventDetails ?: return
        // If no family member matches the logged-in id, both checks below are false: editing stays
        // allowed and paying is not.
        val subject = FamilyUserModel.findById(realm, userLoggedIdProvider.userIdValue)

        // Access levels are compared as exact strings.
        val isEventsViewOnly = subject?.eventsAccessLevel == "view"
        val canPay = subject?.financesAccessLevel == "edit"

        view.setCanEdit(!isEventsViewOnly)
        view.setName(eventDetails.name.orEmpty())
        view.showEventType(eventDetails.type)

        with(eventDetails.service) {
            view.showService(
                    eventDetails.service?.name.orEmpty(),
                    this?.specialization?.name
            )
        }
        eventDetails.clinic?.let(view::showClinic)

        // The calendar-ready details are passed only when adding to the calendar is enabled in
        // config.
        if (jsonConfig.isAddToCalendarEnabled) {
            view.showEventDetails(eventDetails)
        }

        view.showDoctor(eventDetails.doctor)
        view.refreshEvent()
        view.showDates(eventDetails.startDate, eventDetails.endDate, eventDetails.isTimeHidden)
        updateTimeZoneWarning()
        view.showDescription(eventDetails.description.orEmpty())

        if (jsonConfig.isShowAppointmentPrices) {
            view.showPrice(eventDetails.price, eventDetails.discount, eventDetails.clinic?.isPolisOmsEnabled == true, eventDetails.currency)
        }

        view.showCabinet(eventDetails.cabinetNumber.orEmpty())
        eventDetails.location?.let(view::showPlace)
        view.showNotifications(eventDetails.notifications)
        eventDetails.repeat?.let(view::showRepeat)
        view.showDocuments(eventDetails.files)
        updateActions(eventDetails, canPay, isEventsViewOnly)
    }

    // Shows the clinic's schedule when its time zone differs from the device's.
    fun updateTimeZoneWarning() {
        val changedTimeZoneOffset = eventDetails?.clinicTimeZoneOffset
        // Without a clinic offset there is no warning, and progress visibility is set to this same
        // flag. startDate and endDate must be non-null whenever the offsets differ.
        val showWarning = changedTimeZoneOffset != null && !timeZoneOffset.isSameTimeZone(changedTimeZoneOffset)

        if (showWarning) {
            view?.showSchedule(
                    eventDetails?.startDate!!,
                    eventDetails?.endDate!!,
                    changedTimeZoneOffset!!)
        }

        view?.setProgressVisible(showWarning)
    }

    private fun setEventDetails(eventModel: EventModel?) {
        val details = toViewModel(eventModel)
        eventDetails = details

        // Details are cached even when the view is not ready. start recomputes and renders them
        // later.
        if (details == null || !isViewReady) {
            return
        }

        renderDetails()
    }

    fun updateActions(viewModel: EventDetailsViewModel, canPay: Boolean, isViewOnly: Boolean) {
        // PAY survives only with finance edit rights, and every other action only when events are
        // not view-only. For example, a view-only member who can pay keeps [PAY] from [PAY,
        // CANCEL].
        var actions = viewModel.statusPanelActions
                .filter { it == EventActions.PAY && canPay || it != EventActions.PAY && !isViewOnly }

        if (!jsonConfig.isEventCancelEnabled) {
            // CANCEL is removed when cancelling is disabled in config.
            actions -= EventActions.CANCEL
        }

        // Payment states replace the actions offered by the status panel.
        when {
            // Only the first matching branch applies. Manual deferred payment wins unless the
            // deferred payment failed or a false-positive payment was detected. These branches
            // also overwrite viewModel.status, which feeds the mapping below.
            manualPaymentAllowed &&
                    canPay &&
                    !isViewOnly &&
                    !viewModel.isDeferredPaymentFailed &&
                    !viewModel.isFalsePositivePaymentDetected -> {
                viewModel.status = EventStatus.DEFERRED_PAYMENT
                actions = listOf(EventActions.DECLINE, EventActions.SELECT_PAYMENT_METHOD)
            }
            // A failed deferred payment on an already canceled event only offers archiving.
            viewModel.isDeferredPaymentFailed &&
                    viewModel.status == EventStatus.CANCELED -> {
                viewModel.status = EventStatus.CANCELED
                actions = listOf(EventActions.ARCHIVE)
            }
            viewModel.isDeferredPaymentFailed -> {
                viewModel.status = EventStatus.DEFERRED_PAYMENT_FAIL
                actions = listOf(EventActions.CANCEL, EventActions.PAY_WITH_MANUAL_PAYMENT)
            }
            viewModel.isFalsePositivePaymentDetected -> {
                viewModel.status = EventStatus.FALSE_POSITIVE_PAYMENT
                actions = listOf(EventActions.CANCEL)
            }
            // Required payment without a card or without a chosen method offers declining or
            // adding a card. Otherwise the filtered actions stay.
            viewModel.status == EventStatus.REQUIRED_PAYMENT &&
                    !cardExist ||
                    viewModel.status == EventStatus.REQUIRED_PAYMENT &&
                    !paymentMethodChosen -> actions = listOf(EventActions.DECLINE, EventActions.ADD_CARD)
        }

        var status = viewModel.status
        // Maps the status to show. For example, REQUIRED_PAYMENT with cardExist false becomes
        // NEED_PAYMENT_CARD, and with a card but no chosen method it becomes NEED_PAYMENT_METHOD.
        // This when is an expression that lists every constant, so a new EventStatus value must be
        // added here to compile.
        status = when (status) {
            EventStatus.REQUIRED_PAYMENT -> when {
                !cardExist -> EventStatus.NEED_PAYMENT_CARD
                !paymentMethodChosen -> EventStatus.NEED_PAYMENT_METHOD
                else -> status
            }
            // A confirmed event with deferred payment but no completion time is shown as not
            // completed.
            EventStatus.CONFIRMED -> if (deferredPayment && !hasCompletedAt)
                EventStatus.DEFERRED_PAYMENT_NOT_COMPLETED else status
            // A patient request under deferred payment without a card asks for a payment method.
            EventStatus.REQUEST_FROM_PATIENT -> if (deferredPayment &&
                    !cardExist) EventStatus.NEED_PAYMENT_METHOD else status
            EventStatus.REQUEST_TO_PATIENT,
            EventStatus.OPTIONAL_PAYMENT,
            EventStatus.CANCELED,
            EventStatus.PERSONAL,
            EventStatus.REMINDER,
            EventStatus.DEFERRED_PAYMENT,
            EventStatus.DEFERRED_PAYMENT_FAIL,
            EventStatus.NEED_PAYMENT_METHOD,
            EventStatus.NEED_PAYMENT_CARD,
            EventStatus.DEFERRED_PAYMENT_NOT_COMPLETED,
            EventStatus.UNKNOWN, EventStatus.FALSE_POSITIVE_PAYMENT -> status
        }

        view?.showStatus(status, actions)
    }
}
