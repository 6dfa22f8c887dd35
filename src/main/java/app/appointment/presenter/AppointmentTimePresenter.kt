/*
 * Loads the free appointment slots for the next seven days and shows them to the view grouped by
 * calendar day in the selected time zone. All booking state lives in the args map, which is read
 * and written through AppointmentTags, and in the useOwnTimeZone flag. Changing the doctor or the
 * time zone writes to args and reloads, and picking a slot writes the slot and zone back into args
 * before handing args to the view. The map and the flag are saved by getState and put back by
 * restoreState, so setArgs or restoreState must run before loadTimes builds its request from args.
 */
package app.appointment.presenter

import android.text.format.DateUtils
import appointment.AppointmentTags
import chat2.AppointmentRepository
import app.datetime.DateFormats
import app.datetime.DateTimeHelper
import app.datetime.DefaultLocale
import app.datetime.TimeZoneOffsets
import io.reactivex.Flowable
import io.realm.Realm
import io.realm.b
import me.ondoc.data.models.AppointmentDateModel
import me.ondoc.data.models.DoctorModel
import me.ondoc.data.models.TimeModel
import me.ondoc.data.models.TimeZoneOffsetModel
import me.ondoc.patient.data.models.vm.MiniDoctorViewModel
import app.mvp.BaseLoadPresenter
import app.rx.SubscriptionManager
import java.util.Date

class AppointmentTimePresenter<View : AppointmentDateTimeView>(
	private val usecases: AppointmentRepository,
	processor: SubscriptionManager
) : BaseLoadPresenter<View, List<TimeModel>>(processor), AppointmentDateTimeContract<View> {
	
	/**
	 * Keys under which getState stores args and useOwnTimeZone, and which restoreState reads back.
	 */
	val argumentsStateKey = "ARGUMENTS_OUT_STATE"
	val timeZoneStateKey = "TIME_ZONE_OUT_STATE"
	/**
	 * Length of the slot window: loadTimes asks for slots from now to now plus this many
	 * milliseconds.
	 */
	val weekDurationMillis = DateUtils.WEEK_IN_MILLIS
	val dayPattern = "EEEE"
	val datePattern = "dd MMMM"
	val fullDatePattern = "EEEE dd MMMM"
	
	/**
	 * Realm used only by showDoctorName to find doctor records; destroy closes it.
	 */
	private val realm: Realm by b()
	
	/**
	 * Appointment arguments. Every request and every view call takes its input from here, and
	 * setArgs or restoreState replaces the whole map.
	 */
	private var args = HashMap<String, Any>()
	
	/**
	 * Stays true until setTimeZone is given something other than the current offset, and it
	 * survives a restore through getState and restoreState.
	 */
	private var useOwnTimeZone = true
	
	override fun showError(error: Throwable) {
		view?.showLoadError(error)
	}
	
	/**
	 * Drives setProgressVisible and marks when timeZones can be built, since that list needs a
	 * clinic time zone.
	 */
	fun hasSavedTimeZone() = AppointmentTags.getAppointmentClinicTimeZone(args) != null
	
	override fun setTimeZone(selectedTimeZone: TimeZoneOffsetModel) {
		// The clinic's time zone is used unless the current offset was picked
		useOwnTimeZone = selectedTimeZone != TimeZoneOffsets.currentOffset()
		// Once a zone is stored in args, selectedTimeZone returns it first, so useOwnTimeZone only
		// matters while no selection is stored.
		AppointmentTags.setSelectedTimeZone(args, selectedTimeZone)
		loadTimes()
	}
	
	/**
	 * A selection stored in args wins. Otherwise, with useOwnTimeZone at its default of true, the
	 * clinic time zone in args is used, or the current offset when args hold none.
	 */
	val selectedTimeZone: TimeZoneOffsetModel
		get() = AppointmentTags.getSelectedTimeZone(args) ?: if (useOwnTimeZone) {
			AppointmentTags.getAppointmentClinicTimeZone(args) ?: TimeZoneOffsets.currentOffset()
		} else {
			TimeZoneOffsets.currentOffset()
		}
	
	/**
	 * Holds two entries, the current offset first and the clinic zone second; the non-null
	 * assertion throws when args hold no clinic time zone.
	 */
	val timeZones: List<TimeZoneOffsetModel>
		get() = listOf(TimeZoneOffsets.currentOffset()).toMutableList().apply {
			this += AppointmentTags.getAppointmentClinicTimeZone(args)!!
		}
	
	override fun showTimeZonePicker() {
		view?.showTimeZones(selectedTimeZone, timeZones)
	}
	
	override fun showArguments() {
		view?.showAppointmentArguments(args)
	}
	
	override fun showFilters() {
		view?.showTimeArguments(args)
	}
	
	override fun resetDoctor() {
		AppointmentTags.setDoctorId(args, null)
		showDoctorName()
		loadTimes()
	}
	
	/**
	 * Days appear in the order their first slot occurs in result, because groupBy keeps
	 * first-occurrence order. Slots at 23:30 and 00:30 UTC fall on two days at offset 0 but on one
	 * day at offset +3.
	 */
	override fun onNext(result: List<TimeModel>) {
		view?.showSelectedTimeZone(selectedTimeZone)
		if (result.isEmpty()) {
			view?.showEmptyDates()
		} else {
			view?.showDates(
				result
					// Group by start date
					.groupBy { DateTimeHelper.parseIsoDateTime(it.startDate)?.let { DateFormats.format(it, "dd MMMM yyyy", DefaultLocale.current(), timeZone = selectedTimeZone.timeZone) } }
					// Map each start date group to a date model
					.map { (_, items) -> AppointmentDateModel(
							DateFormats.format(DateTimeHelper.parseIsoDateTime(items.first().startDate) ?: java.util.Date(), datePattern, DefaultLocale.current(), timeZone = selectedTimeZone.timeZone),
							DateFormats.format(DateTimeHelper.parseIsoDateTime(items.first().startDate) ?: java.util.Date(), dayPattern, DefaultLocale.current(), timeZone = selectedTimeZone.timeZone),
							DateFormats.format(DateTimeHelper.parseIsoDateTime(items.first().startDate) ?: java.util.Date(), fullDatePattern, DefaultLocale.current(), timeZone = selectedTimeZone.timeZone),
							// Sort times
							items.sortedBy { it.startDate }
						)
					},
					selectedTimeZone
			)
		}
	}
	
	override fun loadTimes() {
		view?.onLoadStart()
		val now = Date()
		val period = weekDurationMillis
		val future = now.time + period
		// The branches are tried in order. A no-tickets flag gives an empty list, which onNext
		// shows as empty dates. Examination services request clinic slots. Otherwise
		// specialization slots are requested, with an optional doctor, and a missing clinic id is
		// sent as -1.
		val request = when {
			AppointmentTags.getThereAreNoAvailableTickets(args) == true -> Flowable.just(emptyList<TimeModel>())
			!AppointmentTags.getExaminationService(args).isNullOrEmpty() -> usecases.getClinicTimeSlots(
				AppointmentTags.getClinicId(args) ?: -1,
				AppointmentTags.getExaminationService(args) ?: emptyList(),
				DateTimeHelper.formatIsoDateTimeMillis(now.time)!!,
				DateTimeHelper.formatIsoDateTimeMillis(future)!!,
				AppointmentTags.getAppointmentBranches(args)
			)
			else -> usecases.getAppointmentTimeSlots(
				AppointmentTags.getClinicId(args) ?: -1,
				AppointmentTags.getSpecializationService(args) ?: emptyList(),
				AppointmentTags.getAppointmentType(args) ?: "",
				AppointmentTags.getDoctorId(args),
				DateTimeHelper.formatIsoDateTimeMillis(now.time)!!,
				DateTimeHelper.formatIsoDateTimeMillis(future)!!,
				AppointmentTags.getAppointmentBranches(args)
			)
		}
		
		// The presenter itself is passed as the receiver, so its onNext and showError handle the
		// outcome.
		subscribe(request, this)
	}
	
	override fun setDoctorId(doctorId: Long) {
		AppointmentTags.setDoctorId(args, doctorId)
		showDoctorName()
		loadTimes()
	}
	
	/**
	 * The zone in use at this moment is stored next to the slot, so later reads of
	 * selectedTimeZone return this zone.
	 */
	override fun selectTime(model: TimeModel) {
		AppointmentTags.setAppointmentTime(args, model)
		AppointmentTags.setSelectedTimeZone(args, selectedTimeZone)
		view?.showDateArguments(args)
	}
	
	/**
	 * The local doctor record wins. Without one, the name stored in args is shown, or an empty
	 * string, and a missing doctor id is looked up as -1.
	 */
	fun showDoctorName() {
		
		val doctorModel = DoctorModel.findById(realm, AppointmentTags.getDoctorId(args) ?: -1)
		
		if (doctorModel == null) {
			view?.showLocationName(AppointmentTags.getDoctorFullName(args) ?: "")
		} else {
			view?.showLocationName(MiniDoctorViewModel(doctorModel).fullName)
		}
	}
	
	override fun destroy() {
		// Realm dispose
		realm.close()
		super.destroy()
	}
	
	/**
	 * Adds args and the time-zone flag to the base state map.
	 */
	override fun getState(): HashMap<String, Any?> {
		return super<BaseLoadPresenter>.getState()
			.apply {
				put(argumentsStateKey, args)
				put(timeZoneStateKey, useOwnTimeZone)
			}
	}
	
	/**
	 * A missing or null entry keeps the current value, and the own fields are set before the base
	 * state is restored.
	 */
	override fun restoreState(state: Map<String, Any?>?) {
		args = (state?.get(argumentsStateKey) as HashMap<String, Any>?) ?: args
		useOwnTimeZone = (state?.get(timeZoneStateKey) as Boolean?) ?: useOwnTimeZone
		
		super<BaseLoadPresenter>.restoreState(state)
	}
	
	override fun setArgs(args: HashMap<String, Any>) {
		this.args = args
	}
	
	/**
	 * Slot selection is switched off when the appointment type is "examination".
	 */
	override fun viewIsReady(isFirstStart: Boolean) {
		super<BaseLoadPresenter>.viewIsReady(isFirstStart)
		view?.setProgressVisible(hasSavedTimeZone())
		view?.setSelectionEnabled(AppointmentTags.getAppointmentType(args) != "examination")
		showDoctorName()
	}
}
