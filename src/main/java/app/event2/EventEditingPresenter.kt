/*
 * Holds an in-memory draft of a calendar event while the user creates or edits it, and saves it
 * through the clinics API. Each setter changes the single EventDraft in `state` and then pushes
 * the changed part back to the view, while start() repaints the form from that draft according to
 * the access level. Editing mode comes from setting an event id other than -1 before viewIsReady,
 * which then loads the stored event into the draft. Picking a start date derives the end date and
 * a default reminder list, and save() chooses create, full update or sync by editing mode and
 * access level. getState and restoreState carry the draft and the edited reminder position across
 * recreation.
 */
package app.event2

import analytics.Analytics
import app.datetime.DateTimeHelper
import app.mvp.BaseSingleObservableRxPresenter
import app.rx.SubscriptionManager
import chat2.PatientClinicsApi
import io.realm.Realm
import io.realm.f1_2
import java.util.Calendar
import java.util.LinkedList
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import me.ondoc.data.models.EventModel
import me.ondoc.data.models.FileModel
import me.ondoc.data.models.local.LocalFileModel
import me.ondoc.patient.data.models.vm.EventAccessLevel
import me.ondoc.patient.data.models.vm.RepeatEventModel
import me.ondoc.patient.data.models.vm.RepeatEventType

class EventEditingPresenter<View : EventCreateView>(private val usecases: PatientClinicsApi, processor: SubscriptionManager) : BaseSingleObservableRxPresenter<View, Unit>(processor), BaseEventView<View> {
    /**
     * Offsets for the derived end date and the default reminders; buildNotificationTimes tries the
     * reminder offsets from largest to smallest.
     */
    private val thirtyMinutesMillis = TimeUnit.MINUTES.toMillis(30)
    private val dayMillis = TimeUnit.HOURS.toMillis(24)
    private val twelveHoursMillis = TimeUnit.HOURS.toMillis(12)
    private val twoHoursMillis = TimeUnit.HOURS.toMillis(2)
    private val fifteenMinutesMillis = TimeUnit.MINUTES.toMillis(15)
    private val fiveMinutesMillis = TimeUnit.MINUTES.toMillis(5)

    /**
     * -1 marks a new event; any other value turns isEditing on and makes save() update instead of
     * create.
     */
    private var eventId: Long = -1L
    /**
     * Defaults to REMINDERS, the one level that lets checkCanAddNotification allow reminders
     * before a start date exists.
     */
    private var accessLevel: EventAccessLevel = EventAccessLevel.REMINDERS
    private val realm: Realm by f1_2.b()
    private var state: EventDraft = EventDraft()
    /**
     * Index into state.notifications chosen by setEditedNotificationPosition; while null,
     * editNotification and applyNotificationDate do nothing.
     */
    private var editedNotificationPosition: Int? = null

    override fun getTag(): String
        = super<BaseEventView>.getTag()

    override fun destroy() {
        // Closes the Realm read by viewIsReady before the base teardown runs.
        realm.close()
        super.destroy()
    }

    override fun start() {
        super.start()
        val view = view ?: return
        // The message depends on both the access level and whether an existing event is being
        // edited.
        view.showMessage(accessLevel.getInformationRes(isEditing))
        // FULL repaints every field from the draft, DISABLED only opens the date picker, and any
        // other level clears the form and shows just the reminders.
        when (accessLevel) {
            EventAccessLevel.FULL -> {
                view.showEventName(state.name)
                view.showClinic(state.clinicName, state.clinicImage)
                view.showDoctor(state.doctorFullName, state.doctorImage)
                view.showStartDate(state.startDate)
                view.showEndDate(state.endDate)
                view.showNotifications(state.notifications)
                view.showRepeatEvent(state.repeatEvent)
                view.showDescription(state.description)
                view.showCabinetNumber(state.cabinetNumber)
                view.showAddress(state.locationAddress)
                view.showFiles(state.files)
            }
            EventAccessLevel.DISABLED -> view.showDatePicker()
            else -> {
                view.resetForm()
                view.showNotifications(state.notifications)
            }
        }
    }

    override fun viewIsReady(isFirstStart: Boolean) {
        super.viewIsReady(isFirstStart)
        // Loads only on the first start, so later starts keep the draft being edited; if no stored
        // event matches the id, the empty draft stays.
        if (isFirstStart && isEditing) {
            val event: EventModel = EventModel.findById(realm, eventId) ?: return
            state = EventDraft(event)
        }
    }

    override fun setEventId(eventId: Long) {
        this.eventId = eventId
    }

    override fun setEventAccessLevel(accessLevel: EventAccessLevel) {
        this.accessLevel = accessLevel
    }

    fun setName(name: String) {
        state.name = name
    }

    fun clearDoctor() {
        state.doctorId = null
        state.doctorName = null
        state.doctorSurname = null
        state.doctorPatronymic = null
        state.doctorImage = null
        state.doctorLatitude = null
        state.doctorLongitude = null
        state.doctorAddress = null
        view?.showDoctor(state.doctorFullName, state.doctorImage)
        // Clearing the doctor can move the place, because updatePlace falls back to the doctor's
        // address only when no clinic is set.
        updatePlace()
    }

    fun removeFile(file: Long) {
        // Looks the file up by id so the element removed is the instance held in the list.
        val fileModel: LocalFileModel? = state.files.firstOrNull { it.id == file }
        if (fileModel != null) {
            state.files.remove(fileModel)
            view?.showFiles(state.files)
        }
    }

    fun clearRepeat() {
        state.repeatEvent = null
        view?.hideRepeat()
    }

    fun clearLocation() {
        state.clinicId = null
        state.clinicName = null
        state.clinicAddress = null
        state.clinicLatitude = null
        state.clinicLongitude = null
        view?.close()
        updatePlace()
    }

    fun applyDoctor(doctor: Pair<Long?, Triple<String?, String?, String?>>, address: Triple<Double?, Double?, String?>, avatarUrl: String?) {
        state.doctorId = doctor.first
        val doctorNames = doctor.second
        state.doctorName = doctorNames.first
        state.doctorSurname = doctorNames.second
        state.doctorPatronymic = doctorNames.third
        state.doctorImage = avatarUrl

        view?.showDoctor(state.doctorFullName, state.doctorImage)

        state.doctorLatitude = address.first
        state.doctorLongitude = address.second
        state.doctorAddress = address.third

        updatePlace()
    }

    /**
     * The clinic wins over the doctor: with both set, the clinic coordinates and address are used,
     * and with neither the place is emptied. For example, clearing the clinic while a doctor is
     * set switches the address to the doctor's.
     */
    fun updatePlace() {
        if (state.clinicId != null)
            setPlace(Triple(state.clinicLatitude, state.clinicLongitude, state.clinicAddress))
        else if (state.doctorId != null)
            setPlace(Triple(state.doctorLatitude, state.doctorLongitude, state.doctorAddress))
        else
            setPlace(Triple(null, null, null))
    }

    fun setCabinetNumber(cabinetNumber: String) {
        state.cabinetNumber = cabinetNumber.trim()
    }

    fun setRepeat(repeat: Pair<RepeatEventType?, Int?>) {
        val repeatType = repeat.first
        val repeatPeriod = repeat.second
        // A repeat is kept only when both type and period are given; a half-filled pair clears any
        // existing repeat.
        state.repeatEvent = if (repeatType != null && repeatPeriod != null)
            RepeatEventModel(period = repeatPeriod, type = repeatType)
        else null
        view?.showRepeatEvent(state.repeatEvent)
    }

    fun addFile(file: FileModel) {
        val fileModel = LocalFileModel(file = file)
        // Files whose model id is -1 are dropped, as are files the list already contains.
        if (fileModel.id == -1L) {
            return
        }
        if (state.files.contains(fileModel)) {
            return
        }
        // New files go to the front, so the latest added is shown first.
        state.files.add(0, fileModel)
        view?.showFiles(state.files)
    }

    fun showRepeat() {
        view?.showRepetition(state.repeatEvent?.period, state.repeatEvent?.type)
    }

    fun applyClinic(clinic: Pair<Long?, String?>, address: Triple<Double?, Double?, String?>, avatar: String) {
        state.clinicId = clinic.first
        state.clinicName = clinic.second
        state.clinicImage = avatar

        view?.showClinic(state.clinicName, state.clinicImage)

        state.clinicLatitude = address.first
        state.clinicLongitude = address.second
        state.clinicAddress = address.third
        // Because the clinic has priority in updatePlace, this replaces any address taken from a
        // doctor.
        updatePlace()
    }

    fun setDescription(description: String) {
        state.description = description
    }

    fun setPlace(place: Triple<Double?, Double?, String?>) {
        state.locationLatitude = place.first
        state.locationLongitude = place.second
        state.locationAddress = place.third

        view?.showAddress(state.locationAddress)
    }

    fun showPlace() {
        view?.showLocation(state.locationLatitude, state.locationLongitude, state.locationAddress)
    }

    fun setStartDate(startDate: Long) {
        val dateTimeHelper = DateTimeHelper.instance
        // Starts in the past are refused and leave the draft, end date and reminders untouched.
        if (startDate < dateTimeHelper.currentDate.time) {
            view?.showValidationError(EventValidationError.START_DATE_SMALL)
            return
        }
        // Stored before setEndDate so its check compares against the new start rather than the
        // previous one.
        state.startDate = startDate

        view?.showStartDate(state.startDate)

        // The end is reset to 30 minutes after the start, so a 10:00 start gives 10:30, and the
        // reminder list is replaced, discarding reminders set earlier.
        setEndDate(startDate + thirtyMinutesMillis)
        state.notifications = buildNotificationTimes(startDate)
        view?.showNotifications(state.notifications)
    }

    fun setEndDate(endDate: Long) {
        val dateTimeHelper = DateTimeHelper.instance
        // With no start chosen yet, the end is checked against the current time instead.
        if (endDate < (state.startDate ?: dateTimeHelper.currentDate.time)) {
            view?.showValidationError(EventValidationError.END_DATE_SMALL)
            return
        }
        state.endDate = endDate
        view?.showEndDate(state.endDate)
    }

    fun addNotification(notificationDate: Long) {
        // Duplicate times are ignored, so each time appears in the list at most once.
        if (state.notifications.contains(notificationDate)) {
            return
        }
        state.notifications.add(notificationDate)
        view?.showNotifications(state.notifications)
    }

    fun checkCanAddNotification() {
        // Outside REMINDERS access a start date must be chosen before any reminder can be added.
        if (state.startDate == null && accessLevel != EventAccessLevel.REMINDERS) {
            view?.showValidationError(EventValidationError.START_DATE_EMPTY)
            return
        }
        // Up to five reminders can be added by hand, while buildNotificationTimes fills in at most
        // three.
        if (state.notifications.size >= 5) {
            view?.showValidationError(EventValidationError.NOTIFICATION_OVERFLOW)
            return
        }
        view?.showEventTime(DateTimeHelper.instance.currentDate.time)
    }

    fun showStartDate() {
        view?.showTimeTo(state.startDate)
    }

    fun refreshEndDate() {
        view?.showTimeFrom(state.endDate)
    }

    fun editNotification(time: Long) {
        editedNotificationPosition?.let {
            // An index past the end of the list, for example after reminders were rebuilt by
            // setStartDate, is ignored instead of written.
            if (it >= state.notifications.size) {
                return
            }

            state.notifications[it] = time

            view?.showNotifications(state.notifications)
        }
    }

    /**
     * Must be called before editNotification or applyNotificationDate, which both read this
     * position.
     */
    fun setEditedNotificationPosition(notificationPosition: Int, time: Long) {
        editedNotificationPosition = notificationPosition;
        view?.showDateTime(time);
    }

    override fun showError(error: Throwable) {
        view?.showLoading(false, error)
    }

    // Takes the day from the picked date and the time of day from the edited notification
    fun applyNotificationDate(type: Int, time: Long) {
        // Example: an edited reminder at 09:30 on the 3rd and a picked date of the 7th yield 09:30
        // on the 7th, passed to showRepeatTime with the type unchanged.
        editedNotificationPosition?.let {
            if (it >= state.notifications.size) return

            val timeInMillis: Long = state.notifications[it]
            val originalCalendar = Calendar.getInstance()
            originalCalendar.timeInMillis = timeInMillis
            // Both calendars are read in the default time zone, so the day and the time of day are
            // local values.
            originalCalendar.timeZone = TimeZone.getDefault()

            val selectedCalendar = Calendar.getInstance()
            selectedCalendar.timeInMillis = time
            selectedCalendar.timeZone = TimeZone.getDefault()

            val year = selectedCalendar[Calendar.YEAR]
            val month = selectedCalendar[Calendar.MONTH]
            val dayOfMonth = selectedCalendar[Calendar.DAY_OF_MONTH]
            val hourOfDay = originalCalendar[Calendar.HOUR_OF_DAY]
            val minuteOfHour = originalCalendar[Calendar.MINUTE]
            val notificationDate = Calendar.getInstance()
            // Sets year, month, day, hour and minute in a single call on a fresh calendar.
            notificationDate[year, month, dayOfMonth, hourOfDay] = minuteOfHour
            view?.showRepeatTime(type, notificationDate.time.time)
        }
    }

    fun removeNotification(date: Long) {
        // Removes by value, so the first reminder equal to date is dropped and the rest keep their
        // order.
        state.notifications.remove(date)
        view?.showNotifications(state.notifications)
    }

    fun removeLastNotification() {
        // Does nothing when there are no reminders.
        state.notifications.lastOrNull()?.let { removeNotification(it) }
    }

    /**
     * Results carry no data; loading ends in onComplete or showError.
     */
    override fun onNext(result: Unit) {
    }

    override fun onComplete() {
        super.onComplete()
        view?.showLoading(false)
    }

    override fun subscribe2() {
        view?.showLoading(true)
        // Reattaches to the operation whose id createEvent or updateEvent stored.
        subscribe(getObservableId(), this)
    }

    fun save() {
        when (isEditing) {
            false -> createEvent()
            true -> updateEvent()
        }
    }

    fun createEvent() {
        view?.showLoading(true)

        val eventId = subscribe(usecases.createLocalEvent(state), this)
        // The id is stored so subscribe2 can reattach to this same operation later.
        setObservableId(eventId)

        Analytics.logEvent("Events note create")
    }

    fun updateEvent() {
        view?.showLoading(true)

        // FULL access sends the whole draft to updateLocalEvent; every other level goes through
        // syncLocalEvent.
        val observableId = when (accessLevel) {
            EventAccessLevel.FULL -> subscribe(usecases.updateLocalEvent(eventId, state), this)
            else -> subscribe(usecases.syncLocalEvent(eventId, state), this)
        }
        setObservableId(observableId)

        Analytics.logEvent("Events note edit")
    }

    val isEditing: Boolean
        get() = eventId != -1L

    fun selectFile(selectedId: Long) {
        val ids: LongArray = state.files.map { it.id }.toLongArray()
        // No selection is shown when the draft has no files.
        if (ids.isNotEmpty()) {
            view?.showSelectableIds(ids, selectedId)
        }
    }

    override fun getState(): HashMap<String, Any?> {
        val map = super.getState()
        // These keys must match the ones restoreState reads.
        map[EVENT_OUT_STATE] = state
        map[EDITED_NOTIFICATION_POSITION_OUT_STATE] = editedNotificationPosition
        return map
    }

    override fun restoreState(state: Map<String, Any?>?) {
        super.restoreState(state)
        if (state != null) {
            // Expects the draft under the key getState wrote; the position uses a safe cast, so a
            // missing value becomes null.
            this.state = state[EVENT_OUT_STATE] as EventDraft
            editedNotificationPosition = state[EDITED_NOTIFICATION_POSITION_OUT_STATE] as? Int
        }
    }

    fun buildNotificationTimes(startDate: Long): LinkedList<Long> {
        val now = DateTimeHelper.instance.currentDate.time
        val notifications = LinkedList<Long>()

        // Milliseconds from now until the start, compared against each reminder offset.
        val isIgnorableDate = startDate - now
        // Example: a start 3 hours ahead skips 24 h and 12 h and adds start minus 2 h, 15 min and
        // 5 min; a start 30 hours ahead adds 24 h, 12 h and 2 h, then stops at three.
        addNotificationIfInRange(isIgnorableDate, notifications, startDate, dayMillis)
        addNotificationIfInRange(isIgnorableDate, notifications, startDate, twelveHoursMillis)
        addNotificationIfInRange(isIgnorableDate, notifications, startDate, twoHoursMillis)
        addNotificationIfInRange(isIgnorableDate, notifications, startDate, fifteenMinutesMillis)
        addNotificationIfInRange(isIgnorableDate, notifications, startDate, fiveMinutesMillis)

        if (notifications.size > 1) {
            // Sorted latest first, so the 3-hour example becomes start minus 5 min, 15 min, then 2
            // h.
            notifications.sortWith(DescendingLongComparator())
        }

        return notifications
    }

    class DescendingLongComparator : Comparator<Long> {
        override fun compare(l: Long, r: Long): Int {
            // Comparing the negated values reverses the natural order, which gives a descending
            // sort.
            val left = -l
            val right = -r
            return left.compareTo(right)
        }
    }

    companion object {
        private const val EVENT_OUT_STATE = "EVENT_OUT_STATE"
        private const val EDITED_NOTIFICATION_POSITION_OUT_STATE = "EDITED_NOTIFICATION_POSITION_OUT_STATE"

        // Adds a reminder `diff` before the start while the start is far enough ahead, up to three reminders
        private fun addNotificationIfInRange(timeUntil: Long, list: LinkedList<Long>, startDate: Long, diff: Long) {
            // Requiring timeUntil >= diff means a reminder is only added when its time, startDate
            // - diff, is not before now.
            if (timeUntil >= diff && list.size < 3) {
                list.add(startDate - diff)
            }
        }
    }
}
