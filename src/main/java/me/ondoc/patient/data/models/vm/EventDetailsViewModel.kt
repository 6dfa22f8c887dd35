/*
 * Turns an EventModel into a display-ready event. The constructor copies plain fields and wraps
 * the clinic and doctor into mini view models. It converts raw status, access level, repetition
 * and action values into enums and reformats notification timestamps. The fields stay mutable
 * after construction. The status-panel actions and the calendar intent are both computed from the
 * current field values at call time, so edits to type, clinic, doctor, name or actions change what
 * they return.
 */
package me.ondoc.patient.data.models.vm

import android.content.Context
import android.content.Intent
import android.provider.CalendarContract
import app.datetime.DateTimeHelper
import app.datetime.currentLocale
import app.datetime.format
import localization.R
import me.ondoc.data.models.CityModel
import me.ondoc.data.models.ClinicModel
import me.ondoc.data.models.DoctorModel
import me.ondoc.data.models.EventModel
import me.ondoc.data.models.FileModel
import me.ondoc.data.models.InvoicePaymentType
import me.ondoc.data.models.LocationModel
import me.ondoc.data.models.SpecializationServiceModel
import me.ondoc.data.models.TimeZoneOffsetModel

class EventDetailsViewModel(model: EventModel) {

    var id: Long = -1
    var type: EventViewType = EventViewType.USER
    var startDate: String = ""
    var endDate: String = ""
    var files: List<FileModel> = emptyList()
    var paymentType: InvoicePaymentType = InvoicePaymentType.UNKNOWN
    var status: EventStatus = EventStatus.UNKNOWN
    var statusLevel: EventStatusLevel = EventStatusLevel.UNKNOWN
    var accessLevel: EventAccessLevel = EventAccessLevel.REMINDERS
    var actions: List<EventActions> = emptyList()
    var name: String? = null
    var clinic: MiniClinicViewModel? = null
    var doctor: MiniDoctorViewModel? = null
    var clinicTimeZoneOffset: TimeZoneOffsetModel? = null
    var service: SpecializationServiceModel? = null
    var notifications: List<String> = emptyList()
    var repeat: RepeatEventModel? = null
    var description: String? = null
    var price: Double? = null
    var currency: String? = null
    var discount: Double = 0.0
    var cabinetNumber: String? = null
    var location: LocationModel? = null
    var isTimeHidden: Boolean? = null
    var paymentInvoiceId: Long? = null
    var isDeferredPaymentFailed: Boolean = false
    var isFalsePositivePaymentDetected: Boolean = false
    private var isArchived = false

    init {
        id = model.id
        type = EventViewType.fromType(model.type)
        name = model.name
        clinic = getMiniClinicViewModel(model.clinic, model.location)
        doctor = getMiniDoctorViewModel(model.doctor)
        // The time zone comes from the clinic's own city, not from the event location handed to
        // the clinic view model above. A missing clinic, clinic location or city leaves it null.
        clinicTimeZoneOffset = getClinicTimeZone(model.clinic?.location?.city)
        startDate = model.startDate
        endDate = model.endDate
        service = model.service
        notifications = getNotificationsList(model.notifications)
        repeat = getReplayModel(model.repetitionPeriod, model.repetitionType)
        description = model.description
        price = model.price
        currency = model.currency
        discount = model.discount
        cabinetNumber = model.cabinetNumber
        location = model.location
        files = model.files ?: emptyList()
        isTimeHidden = model.isTimeHidden
        isArchived = model.isArchived ?: false
        paymentInvoiceId = model.paymentInvoiceId
        paymentType = model.paymentType
        status = EventStatus.fromStatus(model.status)
        statusLevel = EventStatusLevel.fromStatusLevel(model.statusLevel)
        accessLevel = EventAccessLevel.fromAccessLevel(model.accessLevel)
        // Unrecognized action names become UNKNOWN entries rather than being dropped, so the list
        // keeps one entry per action received.
        actions = model.actions?.map { EventActions.fromAction(it) } ?: emptyList()
        isDeferredPaymentFailed = model.isDeferredPaymentFailed
        isFalsePositivePaymentDetected = model.isFalsePositivePaymentDetected
    }

    companion object {
        const val NOTIFICATION_UI_FORMAT = "dd.MM.yyyy HH:mm"
    }

    private fun getClinicTimeZone(cityModel: CityModel?): TimeZoneOffsetModel? {
        return if (cityModel == null) {
            null
        } else TimeZoneOffsetModel(cityModel)

    }

    private fun getMiniClinicViewModel(clinic: ClinicModel?, location: LocationModel? = null): MiniClinicViewModel? {
        return if (clinic == null) {
            null
        } else MiniClinicViewModel(clinic, location)

    }

    private fun getMiniDoctorViewModel(doctor: DoctorModel?): MiniDoctorViewModel? {
        return if (doctor == null) {
            null
        } else MiniDoctorViewModel(doctor)

    }


    /**
     * Each ISO timestamp is reformatted to NOTIFICATION_UI_FORMAT in the current locale. Entries
     * that fail to parse become empty strings and are then filtered out, so the result can be
     * shorter than the input, and a null or empty input gives an empty list.
     */
    private fun getNotificationsList(notifications: List<String>?): List<String> {
        return if (notifications == null || notifications.isEmpty()) {
            emptyList()
        } else notifications
                .map { notification ->
                    val dateTime = DateTimeHelper.instance.parseIsoDateTime(notification)
                    dateTime?.let {
                        it.format(NOTIFICATION_UI_FORMAT, currentLocale())
                    }.orEmpty()
                }
                .filter { it.isNotEmpty() }

    }

    private fun getReplayModel(repetitionPeriod: Int?, repetitionType: String?): RepeatEventModel? {
        // A repetition needs both a period and a type; if either is null, the event is treated as
        // non-repeating.
        return if (repetitionPeriod == null || repetitionType == null) {
            null
        } else RepeatEventModel(repetitionPeriod,
                RepeatEventType.fromType(repetitionType))

    }

    fun toCalendarIntent(context: Context): Intent {
        // Only CABINET events get the clinic-examination title. Every other type, the default USER
        // included, is titled as a consultation with a doctor.
        val title = if (type == EventViewType.CABINET) {
            context.getString(R.string.examination_in_clinic)
        } else {
            context.getString(R.string.consultation_with_doctor)
        }
        // This is null when startDate does not parse, and that null is still passed as the
        // begin-time extra.
        val startDateLong = DateTimeHelper.instance.parseIsoDateTime(startDate)?.time
        val eventLocation = clinic?.address
        val description = buildString {
            // The clinic name is followed by a blank line, from the explicit newline plus
            // appendLine, while the phone gets a leading plus and a single newline. Missing
            // clinic, doctor or name parts are skipped, but the type name always ends the text.
            clinic?.name?.let { append("$it\n").appendLine() }
            clinic?.phone?.let { phone -> append("+" + phone + "\n") }
            doctor?.fullName?.let { append("$it").appendLine() }
            name?.let { append(it).appendLine() }
            append(type.getNameType(context)).appendLine()
        }
        return Intent(Intent.ACTION_INSERT)
                .setData(CalendarContract.Events.CONTENT_URI)
                .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, startDateLong)
                .putExtra(CalendarContract.Events.TITLE, title)
                .putExtra(CalendarContract.Events.DESCRIPTION, description)
                .putExtra(CalendarContract.Events.EVENT_LOCATION, eventLocation)
                .putExtra(CalendarContract.Events.AVAILABILITY, CalendarContract.Events.AVAILABILITY_BUSY)
    }

    val statusPanelActions: List<EventActions>
        get() = this.actions.filter { it.isShowInStatusPanel }

}
