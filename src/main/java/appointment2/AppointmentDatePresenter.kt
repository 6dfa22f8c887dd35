/*
 * Loads a week of bookable time slots for the appointment held in the argument map and turns them
 * into per-day cards for the view. loadTimeSlots asks the repository for slots from now to seven
 * days ahead. onNext groups the slots by calendar day in the selected time zone and sorts each
 * day's slots. selectTimeZone stores a new zone and reloads, while selectTime writes the chosen
 * slot and zone back into the argument map, which getState and restoreState carry across
 * recreation.
 */
package appointment2

import appointment.getAppointmentBranches2
import appointment.getAppointmentClinicTimeZone2
import appointment.getAppointmentSecondSubjectName2
import appointment.getAppointmentTicket2
import appointment.clinicId
import appointment.specializationService
import appointment.getAppointmentType2
import appointment.getDoctorId
import appointment.getSelectedTimeZone2
import appointment.setAppointmentTime
import appointment.setSelectedTimeZone
import app.rx.SubscriptionManager
import app.datetime.DateFormats
import app.datetime.DateTimeHelper
import app.datetime.DefaultLocale
import app.datetime.TimeZoneOffsets
import io.realm.Realm
import io.realm.f1_2
import java.util.Date
import java.util.HashMap
import me.ondoc.data.models.AppointmentDateModel
import me.ondoc.data.models.TimeModel
import me.ondoc.data.models.TimeZoneOffsetModel
import app.mvp.BaseLoadPresenter
import mvp.observe
import chat2.AppointmentRepository as BookAppointmentUseCases

class AppointmentDatePresenter<View : AppointmentDateView>(
    private val usecases: BookAppointmentUseCases,
    processor: SubscriptionManager
) : BaseLoadPresenter<View, List<TimeModel>>(processor), AppointmentDateContract<View> {

    private val realm: Lazy<Realm> = f1_2.b()
    private var arguments: HashMap<String, Any> = hashMapOf()
    /**
     * When true and no zone is stored, getSelectedTimeZone falls back to the clinic zone if the
     * clinic has one, otherwise to the device offset.
     */
    private var isUserTimeZone: Boolean = true
    private val argumentsKey = "ARGUMENTS_OUT_STATE"
    private val timeZoneKey = "TIME_ZONE_OUT_STATE"
    private val weekMillis = 7 * 24 * 60 * 60 * 1000L
    private val weekdayPattern = "EEEE"
    private val dayMonthPattern = "dd MMMM"
    private val weekdayDayMonthPattern = "EEEE dd MMMM"

    /**
     * Orders slots by start date with compareValues, which puts a null start before any value.
     */
    private class StartDateComparator<T : TimeModel> : Comparator<T> {
        override fun compare(o1: T, o2: T): Int {
            return compareValues(o1.startDate, o2.startDate)
        }
    }

    /**
     * True only when the clinic has a zone and it differs from the device offset; viewIsReady uses
     * this to show or hide the zone control.
     */
    private fun isCustomTimeZone(): Boolean {
        return arguments.getAppointmentClinicTimeZone2() != null &&
                TimeZoneOffsets.currentOffset() != arguments.getAppointmentClinicTimeZone2()
    }

    private fun getSelectedTimeZone(): TimeZoneOffsetModel {
        return arguments.getSelectedTimeZone2()
            ?: arguments.getAppointmentClinicTimeZone2()?.takeIf { isUserTimeZone }
            ?: TimeZoneOffsets.currentOffset()
    }

    /**
     * Device offset first, clinic zone second; the !! throws when the arguments hold no clinic
     * zone, so the picker needs one set.
     */
    private fun getTimeZones(): List<TimeZoneOffsetModel> {
        val list = mutableListOf<TimeZoneOffsetModel>()
        list.add(TimeZoneOffsets.currentOffset())
        list.add(arguments.getAppointmentClinicTimeZone2()!!)

        return list
    }

    override fun showError(error: Throwable) {
        getView()?.showLoadError(error)
    }

    override fun setArgs(args: HashMap<String, Any>) {
        this.arguments = args
    }

    override fun viewIsReady(isFirstStart: Boolean) {
        super.viewIsReady(isFirstStart)
        getView()?.setTimeZoneVisibility(isCustomTimeZone())
    }

    fun selectTimeZone(selectedTimeZone: TimeZoneOffsetModel) {
        // Picking the device offset clears the flag and any other choice sets it; once a zone is
        // stored, getSelectedTimeZone returns it directly.
        this.isUserTimeZone = selectedTimeZone != TimeZoneOffsets.currentOffset()
        arguments.setSelectedTimeZone(selectedTimeZone)
        loadTimeSlots()
    }

    fun selectTime(model: TimeModel) {
        arguments.setAppointmentTime(model)
        // Pins the zone in effect into the arguments, so the booking step uses the zone the slots
        // were shown in.
        arguments.setSelectedTimeZone(getSelectedTimeZone())
        getView()?.updateArguments(arguments)
    }

    fun showTimeZones() {
        getView()?.showTimeZonePicker(getSelectedTimeZone(), getTimeZones())
    }

    fun showArguments() {
        getView()?.openBooking(arguments)
    }

    fun loadTimeSlots() {
        getView()?.onLoadStart()

        val now = Date().time
        // weekMillis is 604,800,000 ms, so the request window runs from now to seven days later.
        val from = now + weekMillis

        // A missing clinic, service list or type becomes -1, an empty list or an empty string; the
        // !! calls throw if formatting returns null.
        subscribe(observe(usecases.getAppointmentTimeSlots(
            clinicId = arguments.clinicId ?: -1L,
            services = arguments.specializationService ?: listOf(),
            consultationType = arguments.getAppointmentType2() ?: "",
            doctorId = arguments.getDoctorId(),
            startDate = DateTimeHelper.formatIsoDateTimeMillis(now)!!,
            endDate = DateTimeHelper.formatIsoDateTimeMillis(from)!!,
            branches = arguments.getAppointmentBranches2()
        ), this))
    }

     override fun onNext(result: List<TimeModel>) {
        // The zone label is updated before the empty check, so it shows even when there are no
        // slots.
        getView()?.showSelectedTimeZone(getSelectedTimeZone())

        if (result.isEmpty()) {
            getView()?.showEmptyState()
            return
        }

        // Days are keyed by date in the selected zone: a slot at 22:30 UTC lands on the next day
        // under UTC+3. Slots whose start fails to parse share one null key. groupBy keeps
        // first-appearance order, so the cards follow the order of the result.
        val times = result.groupBy { item ->
            val date = DateTimeHelper.parseIsoDateTime(item.startDate)
            date?.let {
                DateFormats.format(
                    it, "dd MMMM yyyy", DefaultLocale.currentLocale(),
                    getSelectedTimeZone().timeZone
                )
            }
        }

         val timeCards = times.entries.map { item ->
             val date = DateTimeHelper.parseIsoDateTime(item.value.first().startDate) ?: Date()

             AppointmentDateModel(
                 dateDay = DateFormats.format(
                     date, dayMonthPattern,
                     DefaultLocale.currentLocale(),
                     getSelectedTimeZone().timeZone
                 ),
                 dateWeekDay = DateFormats.format(
                     date, weekdayPattern,
                     DefaultLocale.currentLocale(),
                     getSelectedTimeZone().timeZone
                 ),
                 dateWeekDayDay = DateFormats.format(
                     date, weekdayDayMonthPattern,
                     DefaultLocale.currentLocale(),
                     getSelectedTimeZone().timeZone
                 ),
                 tickets = item.value.sortedWith(StartDateComparator())
             )
        }
        getView()?.showDates(timeCards, getSelectedTimeZone())
    }

    override fun destroy() {
        realm.value.close()
        super.destroy()
    }

    override fun getState(): HashMap<String, Any?> {
        val out = super.getState()
        out[argumentsKey] = arguments
        out[timeZoneKey] = isUserTimeZone
        return out
    }

    override fun restoreState(state: Map<String, Any?>?) {
        // A missing entry keeps the current value, but a value of another type throws
        // ClassCastException.
        this.arguments = (state?.get(argumentsKey) as HashMap<String, Any>?) ?: arguments
        this.isUserTimeZone = (state?.get(timeZoneKey) as Boolean?) ?: isUserTimeZone
        super.restoreState(state)
    }
}
